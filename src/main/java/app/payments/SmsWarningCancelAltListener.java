/*
 * Cancel handler that finishes the whole warning activity when its dialog is cancelled, rather
 * than leaving that screen open behind it.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.SmsDefaultAppWarning;

public final class SmsWarningCancelAltListener implements DialogInterface.OnCancelListener {
    private final SmsDefaultAppWarning warning;

    public SmsWarningCancelAltListener(SmsDefaultAppWarning warning) {
        this.warning = warning;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.warning.finish();
    }
}
