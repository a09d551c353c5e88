package app.payments;

/** Takes the successful replies of payments requests. */
public interface PaymentRequestHandler {
    void onPaymentResult(PaymentResult result);
}
