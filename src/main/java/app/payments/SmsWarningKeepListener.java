package app.payments;

import android.content.DialogInterface;

import com.brarevik.SmsDefaultAppWarning;

/**
 * Removes dialog 1, keeps the current choice and closes. This matches the "later" listener except
 * for the dialog it removes.
 */
public final class SmsWarningKeepListener implements DialogInterface.OnClickListener {
    private final SmsDefaultAppWarning warning;

    public SmsWarningKeepListener(SmsDefaultAppWarning warning) {
        this.warning = warning;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper.removeDialog(this.warning, 1);
        SmsDefaultAppWarning activity = this.warning;
        activity.persistChoiceKeep();
        activity.finish();
    }
}
