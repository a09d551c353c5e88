/*
 * Restarts the sync controller's fetch, passing false, whenever a transaction is added or removed;
 * the field named adapter holds that PaymentSyncController.
 */
package app.payments;

public class TransactionSearchAdapterListener implements PaymentOperationCallback {
    public final PaymentSyncController adapter;

    public TransactionSearchAdapterListener(PaymentSyncController paymentSyncController) {
        this.adapter = paymentSyncController;
    }

    @Override
    public void onTransactionAdded(PaymentTransaction paymentTransaction) {
        this.adapter.startFetch(false);
    }

    @Override
    public void onTransactionRemoved(PaymentTransaction paymentTransaction) {
        this.adapter.startFetch(false);
    }
}
