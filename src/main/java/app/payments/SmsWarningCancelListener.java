/*
 * Finishes the warning activity when its dialog is cancelled, so dismissing the dialog this way
 * also closes the screen.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.SmsDefaultAppWarning;

public final class SmsWarningCancelListener implements DialogInterface.OnCancelListener {
    private final SmsDefaultAppWarning warning;

    public SmsWarningCancelListener(SmsDefaultAppWarning warning) {
        this.warning = warning;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.warning.finish();
    }
}
