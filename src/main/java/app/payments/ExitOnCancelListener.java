package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    private final IndiaUpiPaymentActivity activity;
    public ExitOnCancelListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Only removes dialog 15; unlike the click listeners it neither clears state nor finishes.
     */
    public final void onCancel(DialogInterface dialog) {
        ActivityHelper.removeDialog(this.activity, 15);
    }
}
