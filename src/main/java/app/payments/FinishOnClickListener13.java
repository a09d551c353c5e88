package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class FinishOnClickListener13 implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public FinishOnClickListener13(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 13, then clears payment state before finishing so the next payment starts
     * fresh.
     */
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 13);
        activity.clearPaymentState();
        activity.finish();
    }
}
