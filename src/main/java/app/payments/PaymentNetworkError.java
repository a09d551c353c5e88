/*
 * Error from a payments call: a fixed code plus a retry count and a next-attempt timestamp, which
 * toError copies from server errors.
 */
package app.payments;

public class PaymentNetworkError {
    public final int code;
    public int remainingRetries;
    public long nextAttemptTs;

    public PaymentNetworkError(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "PaymentNetworkError{code=" + code + ", remainingRetries=" + remainingRetries
                + ", nextAttemptTs=" + nextAttemptTs + "}";
    }
}
