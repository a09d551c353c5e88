package app.payments;

/** The reply to a change of the user's payment methods or account. */
public class PaymentUpdateResult extends PaymentResult {
}
