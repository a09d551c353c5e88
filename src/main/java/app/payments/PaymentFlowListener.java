package app.payments;

/** The PIN and fingerprint part of a payments settings screen, driven by the screen's lifecycle. */
public interface PaymentFlowListener {
    void onAddFingerprintClicked();

    void onAttach(PaymentAccountStore paymentAccountStore);

    void onPause();

    void onResume();
}
