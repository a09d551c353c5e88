/*
 * Dialog button listener that calls resetState(true, false) on the PIN bottom sheet fragment it
 * was given. The dialog and button arguments are ignored.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;

public class PinFragmentPositiveListener implements DialogInterface.OnClickListener {
    private final PinBottomSheetDialogFragment fragment;

    public PinFragmentPositiveListener(PinBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.resetState(true, false);
    }
}
