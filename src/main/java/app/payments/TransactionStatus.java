/*
 * Transaction states, each with a fixed integer value that runs from 0 to 11 in declaration order.
 */
package app.payments;

public enum TransactionStatus {
    UNKNOWN_STATUS(0),
    PROCESSING(1),
    WAITING(2),
    WAITING_FOR_PAYER(3),
    NEED_TO_ACCEPT(4),
    SENT(5),
    COMPLETE(6),
    COULD_NOT_COMPLETE(7),
    REJECTED(8),
    EXPIRED(9),
    CANCELLED(10),
    REFUNDED(11);

    public final int value;

    TransactionStatus(int value) {
        this.value = value;
    }
}
