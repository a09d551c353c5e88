package app.payments;

/** Hears the server's answer to a PIN request: null on success, else the error. */
public interface PinResultCallback {
    void onPinResult(PaymentNetworkError paymentNetworkError);
}
