/*
 * Reports an update to the method at a list position together with a PaymentNetworkError value.
 */
package app.payments;

public interface PaymentMethodUpdateListener {
    void onMethodUpdated(int position, PaymentNetworkError error);
}
