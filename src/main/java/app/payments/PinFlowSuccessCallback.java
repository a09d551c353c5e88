/*
 * Handles the reply to a PIN create request, which PinFlowListener sends when pin mode is not 1.
 * Loading is hidden before any branch. Success checks the fingerprint toggle and resets the sheet,
 * code 1440 shows remaining retries, code 1441 shows a lockout time, and other codes open
 * PinFlow's error dialog.
 */
package app.payments;

import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;

public final class PinFlowSuccessCallback implements PinResultCallback {
    private final PinBottomSheetDialogFragment fragment;
    private final PinFlowListener listener;

    public PinFlowSuccessCallback(PinFlowListener pinFlowListener, PinBottomSheetDialogFragment pinBottomSheetDialogFragment) {
        this.listener = pinFlowListener;
        this.fragment = pinBottomSheetDialogFragment;
    }

    @Override
    public final void onPinResult(PaymentNetworkError paymentNetworkError) {
        PinFlowListener pinFlowListener = this.listener;
        PinBottomSheetDialogFragment pinBottomSheetDialogFragment = this.fragment;
        pinBottomSheetDialogFragment.hideLoading();
        if (paymentNetworkError == null) {
            pinFlowListener.pinFlow.uiHost.setFingerprintChecked(true);
            pinBottomSheetDialogFragment.resetState(false, false);
            return;
        }
        int code = paymentNetworkError.code;
        if (code == 1440) {
            pinBottomSheetDialogFragment.showRemainingRetries(paymentNetworkError.remainingRetries);
        } else if (code == 1441) {
            // The timestamp is scaled by 1000 in long arithmetic, so a value of 5 is passed on as
            // 5000.
            pinBottomSheetDialogFragment.showLockedUntil(paymentNetworkError.nextAttemptTs * 1000L, true);
        } else {
            PinFlow.createErrorDialog(pinFlowListener.pinFlow, pinBottomSheetDialogFragment, code).show();
        }
    }
}
