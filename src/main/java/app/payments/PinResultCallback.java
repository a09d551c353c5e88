/*
 * Receives a PIN operation's outcome; PinRequester passes null on success.
 */
package app.payments;

public interface PinResultCallback {
    void onPinResult(PaymentNetworkError paymentNetworkError);
}
