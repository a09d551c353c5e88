package app.payments;

/** The outcome of looking up one payment method on the server. */
public interface PaymentMethodLookupCallback {
    void onRequestError(PaymentNetworkError error);

    void onGetMethod(PaymentContact method);
}
