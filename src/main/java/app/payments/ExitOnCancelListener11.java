package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class ExitOnCancelListener11 implements DialogInterface.OnCancelListener {
    private final IndiaUpiPaymentActivity activity;
    public ExitOnCancelListener11(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 11 on cancel only; the activity keeps running and its state is kept.
     */
    public final void onCancel(DialogInterface dialog) {
        ActivityHelper.removeDialog(this.activity, 11);
    }
}
