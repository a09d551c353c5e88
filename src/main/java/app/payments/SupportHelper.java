/*
 * Opens an email compose screen addressed to support, with the subject prefixed before the tag
 * and, when given, extra text as the body.
 */
package app.payments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SupportHelper {

    public void openSupport(Activity activity, String tag, boolean finish, Object extra) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@brarevik.net"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Brarevik support: " + tag);
        if (extra != null) {
            // The extra object becomes the body via String.valueOf.
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(extra));
        }
        activity.startActivity(intent);
        // Finishing after starting lets the caller close its screen in the same step.
        if (finish) {
            activity.finish();
        }
    }
}
