/*
 * Immutable pair linking a payment transaction to a message protocol, both set once at
 * construction.
 */
package app.payments;

public class TransactionEntry {
    public final PaymentTransaction transaction;
    public final Protocol protocol;

    public TransactionEntry(PaymentTransaction transaction, Protocol protocol) {
        this.transaction = transaction;
        this.protocol = protocol;
    }
}
