/*
 * Cancel button of the mute confirmation; it dismisses the dialog through the fragment and mutes
 * nothing.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.StatusConfirmMuteDialogFragment;

public final class StatusMuteCancelListener implements DialogInterface.OnClickListener {
    private final StatusConfirmMuteDialogFragment fragment;

    public StatusMuteCancelListener(StatusConfirmMuteDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.dismissDialog(false, false);
    }
}
