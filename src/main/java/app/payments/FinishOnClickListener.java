package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public FinishOnClickListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 10, then clears payment state before finishing so the next payment starts
     * fresh.
     */
    public final void onClick(DialogInterface dialog, int which) {
        IndiaUpiPaymentActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 10);
        activity.clearPaymentState();
        activity.finish();
    }
}
