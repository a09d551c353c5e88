/*
 * Task that sends a payment request to the activity's recipient through the request dispatcher,
 * using the current payment method.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.whatsapp.jid.UserJid;

public final class SendPaymentRunnable implements Runnable {
    private final IndiaUpiPaymentActivity activity;
    private final PaymentRequest payment;
    public SendPaymentRunnable(IndiaUpiPaymentActivity activity, PaymentRequest payment) {
        this.activity = activity;
        this.payment = payment;
    }

    public final void run() {
        IndiaUpiPaymentActivity activity = this.activity;
        PaymentRequest payment = this.payment;
        PaymentRequestDispatcher paymentRequestDispatcher = activity.requestDispatcher;
        // recipientJid is read when the task runs, so it reflects any change made after the task
        // was created.
        UserJid userJid = activity.recipientJid;
        Preconditions.checkNotNull(userJid);
        paymentRequestDispatcher.sendRequest(payment, userJid, activity.paymentMethod);
    }
}
