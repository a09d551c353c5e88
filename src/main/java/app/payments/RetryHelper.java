/*
 * Single-method callback whose implementer repeats an operation when retry is called.
 */
package app.payments;

public interface RetryHelper {
    void retry();
}
