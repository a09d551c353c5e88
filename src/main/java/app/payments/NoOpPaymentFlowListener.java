package app.payments;

/**
 * Payment flow listener that does nothing.
 */
public class NoOpPaymentFlowListener implements PaymentFlowListener {
    /**
     * Every callback is empty, so attaching this listener leaves the UI unchanged.
     */
    @Override // X.PaymentFlowListener
    public void onAddFingerprintClicked() {
    }

    @Override // X.PaymentFlowListener
    public void onAttach(PaymentAccountStore paymentAccountStore) {
    }

    @Override // X.PaymentFlowListener
    public void onPause() {
    }

    @Override // X.PaymentFlowListener
    public void onResume() {
    }
}
