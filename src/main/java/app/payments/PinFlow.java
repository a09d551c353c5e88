/*
 * Drives the fingerprint toggle on a payments screen from PIN and biometric state. The host screen
 * is both the PaymentAccountStore used for dialogs and messages and the PinUiHost whose toggle is
 * enabled, shown and checked. onPause and onResume sync the toggle, and onAddFingerprintClicked
 * opens a PIN sheet whose PinFlowListener later reports back. The hasPendingCheck flag gates
 * clicks: it starts false and becomes true only after a sync has written the checked state.
 */
package app.payments;

import android.app.AlertDialog;

import com.brarevik.R;
import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;

/**
 * An abstract class for handling the state of PIN and fingerprint
 * related functionality.
 */
public abstract class PinFlow implements PaymentFlowListener {
    public final BiometricsManager biometricsManager;
    public boolean hasPendingCheck;
    public final PaymentAccountStore host;
    public final PinRequester pinRequester;
    public final PinStore pinStore;
    public final StringResolver resources;
    public final PinUiHost uiHost;

    public PinFlow(PaymentAccountStore paymentAccountStore, StringResolver stringResolver, PinRequester pinRequester, BiometricsManager biometricsManager, PinStore pinStore) {
        this.pinRequester = pinRequester;
        this.resources = stringResolver;
        this.biometricsManager = biometricsManager;
        this.pinStore = pinStore;
        this.host = paymentAccountStore;
        // The same object is cast to PinUiHost, so a host that does not implement it fails here
        // with ClassCastException.
        this.uiHost = (PinUiHost) paymentAccountStore;
        this.hasPendingCheck = false;
    }

    /**
     * Builds the dialog shown when a PIN request fails with the given error code.
     */
    public static AlertDialog createErrorDialog(PinFlow pinFlow, PinBottomSheetDialogFragment pinBottomSheetDialogFragment, int code) {
        StringResolver stringResolver = pinFlow.resources;
        PaymentDialogBuilder paymentDialogBuilder = new PaymentDialogBuilder(stringResolver);
        PinFragmentPositiveListener pinFragmentPositiveListener = new PinFragmentPositiveListener(pinBottomSheetDialogFragment);
        PinFragmentNegativeListener pinFragmentNegativeListener = new PinFragmentNegativeListener(pinBottomSheetDialogFragment);
        // Tries in order a code dialog, then an error dialog for the code, then the generic error
        // text; only the generic dialog goes without the positive listener.
        AlertDialog dialog = paymentDialogBuilder.createCodeDialog(pinFlow.host, code, pinFragmentPositiveListener, pinFragmentNegativeListener);
        if (dialog == null) {
            dialog = paymentDialogBuilder.createErrorDialog(pinFlow.host, code, pinFragmentPositiveListener, pinFragmentNegativeListener);
        }
        if (dialog != null) {
            return dialog;
        }
        return paymentDialogBuilder.createGenericDialog(pinFlow.host, stringResolver.getString(R.string.payments_generic_error), pinFragmentNegativeListener);
    }

    @Override
    public void onAddFingerprintClicked() {
        // Clicks before the first sync, or during the one in onPause, return here without effect.
        if (!this.hasPendingCheck) {
            return;
        }
        // With a PIN stored, the user confirms it in a bottom sheet; without one, only a message
        // about adding a fingerprint is shown.
        if (this.pinStore.hasPin()) {
            PinBottomSheetDialogFragment pinBottomSheetDialogFragment = new PinBottomSheetDialogFragment();
            pinBottomSheetDialogFragment.dialogCallback = new DefaultPinDialogCallback();
            pinBottomSheetDialogFragment.listener = new PinFlowListener(this, pinBottomSheetDialogFragment);
            this.host.showPinFragment(pinBottomSheetDialogFragment);
            return;
        }
        this.host.showMessage(R.string.payment_add_fingerprint_title, R.string.payment_add_fingerprint_desc);
    }

    @Override
    public void onPause() {
        if (this.biometricsManager.isAvailable()) {
            this.uiHost.setFingerprintEnabled(true);
            if (this.pinStore.fingerprintStore.isFingerprintEnabled()) {
                // The flag is false while the checked state is written, so a click arriving in
                // between is ignored; the toggle is checked only when pin mode is 1.
                this.hasPendingCheck = false;
                this.uiHost.setFingerprintChecked(this.pinStore.getPinMode() == 1);
                this.hasPendingCheck = true;
            }
            return;
        }
        this.uiHost.setFingerprintEnabled(false);
    }

    @Override
    public void onResume() {
        if (this.pinStore.fingerprintStore.isFingerprintEnabled()) {
            this.uiHost.setFingerprintVisible(true);
            this.uiHost.setFingerprintChecked(this.pinStore.getPinMode() == 1);
            this.hasPendingCheck = true;
            return;
        }
        this.uiHost.setFingerprintVisible(false);
    }
}
