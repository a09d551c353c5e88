/*
 * Transaction listener with empty default methods, so implementers override only what they need;
 * PaymentListenerRegistry calls them on the main thread.
 */
package app.payments;

public interface PaymentOperationCallback {
    default void onSuccess(PaymentTransaction transaction) {
    }

    default void onError(PaymentTransaction transaction) {
    }

    default void onTransactionAdded(PaymentTransaction transaction) {
    }

    default void onTransactionRemoved(PaymentTransaction transaction) {
    }
}
