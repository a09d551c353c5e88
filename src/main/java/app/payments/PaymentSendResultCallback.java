package app.payments;

/** Hears the server's answer to a send: null on success, else the error. */
public interface PaymentSendResultCallback {
    void onResult(PaymentNetworkError paymentNetworkError);
}
