/*
 * Marks a pay request as paid. It updates the stored transaction, reads the record back and posts
 * a PaidTransactionRunnable with it to the toast handler's handler.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class NonWaPaidRequestRunnable implements Runnable {
    private final IndiaUpiPaymentActivity activity;
    public NonWaPaidRequestRunnable(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        IndiaUpiPaymentActivity activity = this.activity;
        Preconditions.checkNotNull(activity.transactionId);
        Logger.info(new StringBuilder("PAY: onPayRequestFromNonWa; request is paid; transaction id: "), activity.transactionId);
        // The two time arguments each come from a separate clock.now() call, so they can differ
        // slightly.
        activity.transactionStore.updateTransaction(activity.transactionId, 1, activity.clock.now(), activity.clock.now(), 401);
        // The record is read back after the update, so the posted runnable receives the updated
        // stored state.
        PaymentTransaction transaction = activity.transactionStore.getTransaction(null, activity.transactionId);
        activity.toastHandler.handler.post(new PaidTransactionRunnable(activity, transaction));
    }
}
