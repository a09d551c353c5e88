package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class FinishOnClickListener22 implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public FinishOnClickListener22(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 22, then clears payment state before finishing so the next payment starts
     * fresh.
     */
    public final void onClick(DialogInterface dialog, int which) {
        IndiaUpiPaymentActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 22);
        activity.clearPaymentState();
        activity.finish();
    }
}
