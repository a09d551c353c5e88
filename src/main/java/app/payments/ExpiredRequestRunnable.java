/*
 * Background task that logs an expired pay request and marks the stored transaction for the
 * activity's transaction id as expired.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class ExpiredRequestRunnable implements Runnable {
    private final IndiaUpiPaymentActivity activity;
    public ExpiredRequestRunnable(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        IndiaUpiPaymentActivity activity = this.activity;
        PaymentTransaction transaction;
        Logger.info(Logger.newBuilder("PAY: onPayRequestFromNonWa; request is expired; transaction id: "), activity.transactionId);
        // The lookup uses the transaction id alone, with a null reference id, and the record it
        // returns is what markExpired receives.
        transaction = activity.transactionStore.getTransaction(null, activity.transactionId);
        activity.transactionStore.markExpired(transaction);
    }
}
