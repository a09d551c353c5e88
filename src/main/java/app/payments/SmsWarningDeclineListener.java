package app.payments;

import android.content.DialogInterface;

import com.brarevik.SmsDefaultAppWarning;

/**
 * Removes dialog 0, saves the switch choice and closes. This matches the accept listener except
 * for the dialog it removes.
 */
public final class SmsWarningDeclineListener implements DialogInterface.OnClickListener {
    private final SmsDefaultAppWarning warning;

    public SmsWarningDeclineListener(SmsDefaultAppWarning warning) {
        this.warning = warning;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper.removeDialog(this.warning, 0);
        SmsDefaultAppWarning activity = this.warning;
        activity.persistChoiceSwitch();
        activity.finish();
    }
}
