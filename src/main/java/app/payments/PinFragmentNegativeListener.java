/*
 * Dialog button listener that dismisses the PIN bottom sheet fragment it was given. The dialog and
 * button arguments are ignored.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;

public class PinFragmentNegativeListener implements DialogInterface.OnClickListener {
    private final PinBottomSheetDialogFragment fragment;

    public PinFragmentNegativeListener(PinBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
