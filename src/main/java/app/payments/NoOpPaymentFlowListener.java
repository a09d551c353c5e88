/*
 * Every callback, including onAttach, ignores its arguments, so this can stand wherever a
 * PaymentFlowListener is required.
 */
package app.payments;

/**
 * Payment flow listener that does nothing.
 */
public class NoOpPaymentFlowListener implements PaymentFlowListener {
    @Override
    public void onAddFingerprintClicked() {
    }

    @Override
    public void onAttach(PaymentAccountStore paymentAccountStore) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
