/*
 * Callback for a payment-method lookup, receiving either a request error or the method.
 */
package app.payments;

public interface PaymentMethodLookupCallback {
    void onRequestError(PaymentNetworkError error);

    void onGetMethod(PaymentContact method);
}
