package app.payments;

/**
 * The chat message of a transaction: its note, as the payment message carries it.
 */
public class PaymentProtocols {
    /** Null for a transaction without a note. */
    public Protocol getProtocol(PaymentTransaction transaction) {
        if (android.text.TextUtils.isEmpty(transaction.noteText)) {
            return null;
        }
        Protocol protocol = new Protocol();
        protocol.text = transaction.noteText;
        protocol.paymentTransaction = transaction;
        return protocol;
    }
}
