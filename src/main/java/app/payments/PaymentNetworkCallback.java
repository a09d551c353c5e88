/*
 * Callback for network requests; the default onSuccess forwards the result to onPaymentResult only
 * when the implementer is a PaymentRequestHandler.
 */
package app.payments;

public interface PaymentNetworkCallback {
    void onRequestError(PaymentNetworkError error);

    void onResponseError(PaymentNetworkError error);

    default void onSuccess(PaymentResult result) {
        if (this instanceof PaymentRequestHandler) {
            ((PaymentRequestHandler) this).onPaymentResult(result);
        }
    }
}
