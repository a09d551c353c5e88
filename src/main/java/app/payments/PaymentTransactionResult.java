/*
 * PaymentResult that wraps one PaymentTransactionInfo.
 */
package app.payments;

public class PaymentTransactionResult extends PaymentResult {
    public final PaymentTransactionInfo info;

    public PaymentTransactionResult(PaymentTransactionInfo info) {
        this.info = info;
    }
}
