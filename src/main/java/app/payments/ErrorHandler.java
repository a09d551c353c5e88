/*
 * Single callback through which a failed step is either retried or the flow exits.
 */
package app.payments;

public interface ErrorHandler {
    void retryOrExit();
}
