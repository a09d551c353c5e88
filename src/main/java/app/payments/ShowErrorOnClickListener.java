/*
 * Dialog button on the transaction details screen that passes an event to the screen's event
 * handler.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentTransactionDetailsActivity;

public final class ShowErrorOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentTransactionDetailsActivity activity;
    public ShowErrorOnClickListener(IndiaUpiPaymentTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int i) {
        // Each click builds a new PaymentDetailsEvent with 300 and dispatches it; the dialog is
        // not dismissed here.
        this.activity.eventHandler.dispatch(new PaymentDetailsEvent(300));
    }
}
