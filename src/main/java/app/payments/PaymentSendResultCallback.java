/*
 * Receives a send's outcome; PaymentSendViewModel passes null when the server call succeeded.
 */
package app.payments;

public interface PaymentSendResultCallback {
    void onResult(PaymentNetworkError paymentNetworkError);
}
