/*
 * Dialog button on the settings screen that asks the VPA loader to load again.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentSettingsActivity;

public final class RefreshOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentSettingsActivity activity;
    public RefreshOnClickListener(IndiaUpiPaymentSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int i) {
        // Every click passes true to load, and the dialog is not dismissed here.
        this.activity.vpaLoader.load(true);
    }
}
