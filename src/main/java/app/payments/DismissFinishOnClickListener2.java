package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class DismissFinishOnClickListener2 implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public DismissFinishOnClickListener2(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Same steps as DismissFinishOnClickListener: dismiss, clear payment state, finish, with no
     * event recorded.
     */
    public final void onClick(DialogInterface dialog, int i) {
        IndiaUpiPaymentActivity activity = this.activity;
        dialog.dismiss();
        activity.clearPaymentState();
        activity.finish();
    }
}
