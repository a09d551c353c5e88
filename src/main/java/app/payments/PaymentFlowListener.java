/*
 * Callbacks a payment flow receives on attach, pause, resume and an add-fingerprint click.
 */
package app.payments;

public interface PaymentFlowListener {
    void onAddFingerprintClicked();

    void onAttach(PaymentAccountStore paymentAccountStore);

    void onPause();

    void onResume();
}
