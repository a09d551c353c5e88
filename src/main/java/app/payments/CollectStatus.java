package app.payments;

/** The state of a transaction's collection at the bank, with its number on the wire. */
public enum CollectStatus {
    UNKNOWN(0),
    INIT(1),
    PENDING_SETUP(2),
    PENDING_RECEIVER_SETUP(3),
    SUCCESS(4),
    FAILED(5),
    FAILED_DA(6),
    FAILED_DA_FINAL(7),
    FAILED_PROCESSING(8),
    FAILED_RECEIVER_PROCESSING(9),
    FAILED_RISK(10),
    REFUNDED_TXN(11),
    REFUND_FAILED(12),
    REFUND_FAILED_DA(13),
    REFUND_FAILED_PROCESSING(14),
    EXPIRED_TXN(15),
    AUTH_CANCELED(16),
    AUTH_CANCEL_FAILED(17),
    AUTH_CANCEL_FAILED_PROCESSING(18),
    COLLECT_INIT(19),
    COLLECT_SUCCESS(20),
    COLLECT_FAILED(21),
    COLLECT_FAILED_RISK(22),
    COLLECT_REJECTED(23),
    COLLECT_EXPIRED(24),
    COLLECT_CANCELED(25),
    COLLECT_CANCELLING(26);

    public final int value;

    CollectStatus(int value) {
        this.value = value;
    }
}
