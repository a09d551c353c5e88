package app.payments;

/** A successful reply of the payments server. */
public class PaymentResult {
}
