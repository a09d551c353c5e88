/*
 * Contract for an operation that a caller can stop with a single cancel call.
 */
package app.payments;

public interface CancelableOperation {

    void cancel();
}
