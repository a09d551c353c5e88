package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class ExitOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public ExitOnClickListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 12, then clears payment state before finishing so nothing is left for the next
     * payment.
     */
    public final void onClick(DialogInterface dialog, int which) {
        IndiaUpiPaymentActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 12);
        activity.clearPaymentState();
        activity.finish();
    }
}
