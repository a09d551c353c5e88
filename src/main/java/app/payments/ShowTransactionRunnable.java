/*
 * Task, posted by NonWaVpaCallbackRunnable, that registers a transaction with the activity's
 * transaction manager and then shows its details.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class ShowTransactionRunnable implements Runnable {
    private final IndiaUpiPaymentActivity activity;
    private final PaymentTransaction transaction;
    public ShowTransactionRunnable(IndiaUpiPaymentActivity activity, PaymentTransaction transaction) {
        this.activity = activity;
        this.transaction = transaction;
    }

    public final void run() {
        IndiaUpiPaymentActivity activity = this.activity;
        PaymentTransaction transaction = this.transaction;
        // The transaction is added before its details are shown, so the manager already holds it
        // when the details appear.
        activity.transactionManager.add(transaction);
        activity.showTransactionDetails(transaction);
    }
}
