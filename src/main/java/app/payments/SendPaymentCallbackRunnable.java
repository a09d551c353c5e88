/*
 * Task that sends a payment through the activity's request dispatcher, using the activity's
 * payment method, contact, transaction item and payee VPA.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class SendPaymentCallbackRunnable implements Runnable {
    private final IndiaUpiPaymentActivity activity;
    private final PaymentRequest payment;
    public SendPaymentCallbackRunnable(IndiaUpiPaymentActivity activity, PaymentRequest payment) {
        this.activity = activity;
        this.payment = payment;
    }

    public final void run() {
        IndiaUpiPaymentActivity activity = this.activity;
        PaymentRequest payment = this.payment;
        // The activity's fields are read when run() executes, not when the task is built; the last
        // two arguments are always null and false.
        activity.requestDispatcher.sendPayment(payment, activity.paymentMethod, activity.paymentContact, activity.transactionItem, activity.payeeVpa, null, false);
    }
}
