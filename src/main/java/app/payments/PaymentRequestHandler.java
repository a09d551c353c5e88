/*
 * Callback contract that hands a finished payment request's PaymentResult to a listener.
 */
package app.payments;

public interface PaymentRequestHandler {
    void onPaymentResult(PaymentResult result);
}
