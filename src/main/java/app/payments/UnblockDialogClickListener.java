/*
 * Confirm button of the unblock dialog: a click forwards to the fragment presenter's
 * onUnblockConfirmed, whichever button index fired.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.UnblockDialogFragment;

public final class UnblockDialogClickListener implements DialogInterface.OnClickListener {
    private final UnblockDialogFragment fragment;

    public UnblockDialogClickListener(UnblockDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.presenter.onUnblockConfirmed();
    }
}
