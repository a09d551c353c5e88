/*
 * Cancel button of the unmute confirmation; it closes the dialog through the fragment and leaves
 * mute state untouched.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.StatusConfirmUnmuteDialogFragment;

public final class StatusUnmuteCancelListener implements DialogInterface.OnClickListener {
    private final StatusConfirmUnmuteDialogFragment fragment;

    public StatusUnmuteCancelListener(StatusConfirmUnmuteDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.dismissDialog(false, false);
    }
}
