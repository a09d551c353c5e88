/*
 * Reacts to payment operation results for the presenter. Success always refreshes the view. An
 * error also refreshes, unless the presenter is active and the transaction is present and
 * supported; in that case an event of type 101 is posted with the transaction id, the contact jid
 * and a result code.
 */
package app.payments;

public class PaymentOperationListener implements PaymentOperationCallback {
    public final PaymentFlowController presenter;

    public PaymentOperationListener(PaymentFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PaymentTransaction transaction) {
        presenter.refreshView();
    }

    @Override
    public void onError(PaymentTransaction transaction) {
        if (!presenter.isActive || transaction == null || !transaction.isSupported()) {
            presenter.refreshView();
        } else {
            PaymentTransactionEvent paymentTransactionEvent = new PaymentTransactionEvent(101);
            paymentTransactionEvent.transactionId = transaction.transactionId;
            paymentTransactionEvent.jid = presenter.contactJid;
            paymentTransactionEvent.result = transaction.isSuccess() ? "SUCCESS" : "FAILURE";
            // The final result code is set from the status code: a status that parses to 0 gives
            // "00", and any other value gives "U13". For example, status "7" gives "U13".
            if (DiagnosticsUtils.parseInt(transaction.statusCode, 0) != 0) {
                paymentTransactionEvent.result = "U13";
            } else {
                paymentTransactionEvent.result = "00";
            }
            presenter.events.setValue(paymentTransactionEvent);
        }
    }
}
