package app.payments;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarevik.SmsDefaultAppWarning;
import com.whatsapp.util.Log;

/**
 * Clears the default-app choices the system holds for the package "com.brarevik", then closes the
 * warning.
 */
public final class SmsDefaultResetListener implements DialogInterface.OnClickListener {
    private final SmsDefaultAppWarning warning;

    public SmsDefaultResetListener(SmsDefaultAppWarning warning) {
        this.warning = warning;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.warning;
        Log.i("smsdefaultappwarning/reset");
        activity.getPackageManager().clearPackagePreferredActivities("com.brarevik");
        activity.finish();
    }
}
