/*
 * Receives input from the PIN bottom sheet for one PinFlow. An entered PIN goes through the flow's
 * PinRequester as a change request or a create request, depending on the stored pin mode. The
 * matching callback then updates the fingerprint toggle and the sheet. A reset click opens a
 * separate screen instead.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;
import com.brarevik.payments.ui.MexicoPayBloksActivity;

/**
 * The listener class for our payment PIN flow.
 */
public class PinFlowListener implements PinEntryListener {
    public final PinBottomSheetDialogFragment fragment;
    public final PinFlow pinFlow;

    public PinFlowListener(PinFlow pinFlow, PinBottomSheetDialogFragment pinBottomSheetDialogFragment) {
        this.pinFlow = pinFlow;
        this.fragment = pinBottomSheetDialogFragment;
    }

    @Override
    public void onPinEntered(String pin) {
        // Loading is shown here and hidden by whichever callback receives the result.
        this.fragment.showLoading();
        // In pin mode 1 the change callback unchecks the toggle on success; in any other mode the
        // create callback checks it.
        if (this.pinFlow.pinStore.getPinMode() == 1) {
            PinRequester pinRequester = this.pinFlow.pinRequester;
            PinBottomSheetDialogFragment pinBottomSheetDialogFragment = this.fragment;
            PinFlowChangeCallback pinFlowChangeCallback = new PinFlowChangeCallback(this, pinBottomSheetDialogFragment);
            pinRequester.requestPin("FB", new PinChangeRequest(pinRequester, pin, pinFlowChangeCallback), pinFlowChangeCallback);
            return;
        }
        PinRequester pinRequester = this.pinFlow.pinRequester;
        PinBottomSheetDialogFragment pinBottomSheetDialogFragment = this.fragment;
        PinFlowSuccessCallback pinFlowSuccessCallback = new PinFlowSuccessCallback(this, pinBottomSheetDialogFragment);
        pinRequester.requestPin("FB", new PinCreateRequest(pinRequester, pin, pinFlowSuccessCallback), pinFlowSuccessCallback);
    }

    @Override
    public void onResetPinClicked(View view) {
        PinFlow flow = this.pinFlow;
        DialogToastActivity activity = flow.host;
        // Requires the flow to be a MexicoPinFlow, since any other PinFlow subclass throws
        // ClassCastException here; the screen name then switches on whether flowState has
        // "add_card".
        MexicoPinFlow mexicoPinFlow = (MexicoPinFlow) flow;
        Intent intent = new Intent(activity, MexicoPayBloksActivity.class);
        intent.putExtra("screen_name",
                mexicoPinFlow.flowState.has("add_card") ? "mxpay_p_reset_pin_from_card" : "mxpay_p_pin_change_create");
        activity.launchIntent(intent, false);
    }
}
