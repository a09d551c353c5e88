package app.payments;

import android.content.DialogInterface;

import com.brarevik.SmsDefaultAppWarning;

/**
 * Removes dialog 0, keeps the current choice and closes. This matches the keep listener except for
 * the dialog it removes.
 */
public final class SmsWarningLaterListener implements DialogInterface.OnClickListener {
    private final SmsDefaultAppWarning warning;

    public SmsWarningLaterListener(SmsDefaultAppWarning warning) {
        this.warning = warning;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper.removeDialog(this.warning, 0);
        SmsDefaultAppWarning activity = this.warning;
        activity.persistChoiceKeep();
        activity.finish();
    }
}
