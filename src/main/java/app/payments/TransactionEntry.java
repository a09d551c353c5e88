package app.payments;

/** A transaction with the message that carries it. */
public class TransactionEntry {
    public final PaymentTransaction transaction;
    public final Protocol protocol;

    public TransactionEntry(PaymentTransaction transaction, Protocol protocol) {
        this.transaction = transaction;
        this.protocol = protocol;
    }
}
