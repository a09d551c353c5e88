/*
 * Starts an activity from any context. When no installed app handles the intent, it logs a warning
 * and shows a short toast, so ActivityNotFoundException does not propagate.
 */
package app.payments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brarevik.R;
import com.whatsapp.util.Log;

public class ActivityLauncher {

    public void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("activitylauncher/no app", e);
            Toast.makeText(context, R.string.view_contact_unsupport, Toast.LENGTH_SHORT).show();
        }
    }
}
