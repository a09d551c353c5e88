package app.payments;

/** The reply to a transactions fetch: the transaction still pending if any, else the newest one; null when there is none. */
public class PaymentTransactionResult extends PaymentResult {
    public final PaymentTransactionInfo info;

    public PaymentTransactionResult(PaymentTransactionInfo info) {
        this.info = info;
    }
}
