/*
 * Handles the reply to a PIN change request, which PinFlowListener sends when pin mode is 1.
 * Loading is hidden before any branch. Success unchecks the fingerprint toggle and resets the
 * sheet, code 1440 shows remaining retries, code 1441 shows a lockout time, and any other code
 * opens PinFlow's error dialog.
 */
package app.payments;

import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;

public final class PinFlowChangeCallback implements PinResultCallback {
    private final PinBottomSheetDialogFragment fragment;
    private final PinFlowListener listener;

    public PinFlowChangeCallback(PinFlowListener pinFlowListener, PinBottomSheetDialogFragment pinBottomSheetDialogFragment) {
        this.listener = pinFlowListener;
        this.fragment = pinBottomSheetDialogFragment;
    }

    @Override
    public final void onPinResult(PaymentNetworkError paymentNetworkError) {
        PinFlowListener pinFlowListener = this.listener;
        PinBottomSheetDialogFragment pinBottomSheetDialogFragment = this.fragment;
        pinBottomSheetDialogFragment.hideLoading();
        if (paymentNetworkError == null) {
            pinFlowListener.pinFlow.uiHost.setFingerprintChecked(false);
            pinBottomSheetDialogFragment.resetState(false, false);
            return;
        }
        int code = paymentNetworkError.code;
        if (code == 1440) {
            pinBottomSheetDialogFragment.showRemainingRetries(paymentNetworkError.remainingRetries);
        } else if (code == 1441) {
            // nextAttemptTs is multiplied by 1000 before display, so 1700 becomes 1700000; the
            // long literal keeps the product in long arithmetic.
            pinBottomSheetDialogFragment.showLockedUntil(paymentNetworkError.nextAttemptTs * 1000L, true);
        } else {
            PinFlow.createErrorDialog(pinFlowListener.pinFlow, pinBottomSheetDialogFragment, code).show();
        }
    }
}
