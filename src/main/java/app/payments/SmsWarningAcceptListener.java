package app.payments;

import android.content.DialogInterface;

import com.brarevik.SmsDefaultAppWarning;

/**
 * Removes dialog 1, saves the switch choice and closes. This matches the decline listener except
 * for the dialog it removes.
 */
public final class SmsWarningAcceptListener implements DialogInterface.OnClickListener {
    private final SmsDefaultAppWarning warning;

    public SmsWarningAcceptListener(SmsDefaultAppWarning warning) {
        this.warning = warning;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper.removeDialog(this.warning, 1);
        SmsDefaultAppWarning activity = this.warning;
        activity.persistChoiceSwitch();
        activity.finish();
    }
}
