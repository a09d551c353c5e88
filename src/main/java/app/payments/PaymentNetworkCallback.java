package app.payments;

/**
 * The outcome of one request to the payments server.
 */
public interface PaymentNetworkCallback {
    void onRequestError(PaymentNetworkError error);

    void onResponseError(PaymentNetworkError error);

    /** Handlers that take replies as PaymentRequestHandler get them there. */
    default void onSuccess(PaymentResult result) {
        if (this instanceof PaymentRequestHandler) {
            ((PaymentRequestHandler) this).onPaymentResult(result);
        }
    }
}
