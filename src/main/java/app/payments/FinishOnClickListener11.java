package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class FinishOnClickListener11 implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public FinishOnClickListener11(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 11, then clears payment state before finishing so the next payment starts
     * fresh.
     */
    public final void onClick(DialogInterface dialog, int which) {
        IndiaUpiPaymentActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 11);
        activity.clearPaymentState();
        activity.finish();
    }
}
