/*
 * Holds one timestamp; PaymentAccountStore fills it with the terms acceptance time.
 */
package app.payments;

public class PaymentAccountInfo {
    public final long timestamp;

    public PaymentAccountInfo(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
