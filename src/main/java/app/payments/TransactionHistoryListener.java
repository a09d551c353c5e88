/*
 * Reloads the whole transaction history whenever a transaction is added or removed, whichever
 * transaction changed.
 */
package app.payments;

import com.brarevik.payments.ui.PaymentTransactionHistoryActivity;

public class TransactionHistoryListener implements PaymentOperationCallback {
    public final PaymentTransactionHistoryActivity activity;

    public TransactionHistoryListener(PaymentTransactionHistoryActivity paymentTransactionHistoryActivity) {
        this.activity = paymentTransactionHistoryActivity;
    }

    @Override
    public void onTransactionAdded(PaymentTransaction paymentTransaction) {
        this.activity.reloadTransactions();
    }

    @Override
    public void onTransactionRemoved(PaymentTransaction paymentTransaction) {
        this.activity.reloadTransactions();
    }
}
