/*
 * Applies one paid transaction to the UPI payment screen: it first updates the transaction manager
 * with a one-element list, then shows that transaction's details.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class PaidTransactionRunnable implements Runnable {
    private final IndiaUpiPaymentActivity activity;
    private final PaymentTransaction transaction;

    public PaidTransactionRunnable(IndiaUpiPaymentActivity activity, PaymentTransaction transaction) {
        this.activity = activity;
        this.transaction = transaction;
    }

    public final void run() {
        // singletonList returns an immutable list.
        activity.transactionManager.onTransactionsUpdated(java.util.Collections.singletonList(transaction));
        activity.showTransactionDetails(transaction);
    }
}
