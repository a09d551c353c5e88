/*
 * Confirm button for the single-selection dialog. It closes with whatever index was last stored
 * and ignores the button id it receives.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.SingleSelectionDialogFragment;

public final class SingleSelectionConfirmListener implements DialogInterface.OnClickListener {
    private final SingleSelectionDialogFragment fragment;

    public SingleSelectionConfirmListener(SingleSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.dismissWithSelection();
    }
}
