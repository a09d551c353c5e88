package app.payments;

/** The payments account a transaction or screen belongs to; its timestamp is when the account was set up, in milliseconds. */
public class PaymentAccountInfo {
    public final long timestamp;

    public PaymentAccountInfo(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
