/*
 * Passes the selection array from a result holder to the input controller's onSelection; nothing
 * else in the holder is read.
 */
package app.payments;

public final class PaymentResultListenerAdapter implements ResultListener {
    private final PaymentInputController controller;

    public PaymentResultListenerAdapter(PaymentInputController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(PaymentResultHolder paymentResultHolder) {
        controller.onSelection(paymentResultHolder.selection);
    }
}
