/*
 * Saves transactions through the shared PaymentDatabase's transaction store and notifies
 * PaymentListenerRegistry of each. A transaction counts as successful whenever its status is not
 * in the failed set.
 */
package app.payments;

import android.content.Context;

import java.util.List;

public class PaymentsManager {

    public final PaymentDatabase paymentDatabase;

    public PaymentsManager(Context context) {
        paymentDatabase = PaymentDatabase.getInstance(context);
    }

    public void add(PaymentTransaction transaction) {
        paymentDatabase.transactionStore.save(transaction);
        PaymentListenerRegistry.getInstance().notifyResult(transaction, !transaction.isFailed());
    }

    /**
     * Only notifies; it does not save the given transactions.
     */
    public void onTransactionsUpdated(List<PaymentTransaction> transactions) {
        for (PaymentTransaction transaction : transactions) {
            PaymentListenerRegistry.getInstance().notifyResult(transaction, !transaction.isFailed());
        }
    }
}
