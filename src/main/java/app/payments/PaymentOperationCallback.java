package app.payments;

/** Hears of transaction changes through PaymentListenerRegistry; implementers override only the events they need. */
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
