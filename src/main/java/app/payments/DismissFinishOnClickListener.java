package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class DismissFinishOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public DismissFinishOnClickListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog, then clears payment state and closes the screen; no dialog is removed by id.
     */
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clearPaymentState();
        activity.finish();
    }
}
