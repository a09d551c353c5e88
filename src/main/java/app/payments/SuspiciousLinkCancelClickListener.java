/*
 * Cancel button of the suspicious link warning. It closes the dialog through the fragment's
 * dismissDialog with both flags false and opens nothing.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.SuspiciousLinkWarningDialogFragment;

public final class SuspiciousLinkCancelClickListener implements DialogInterface.OnClickListener {
    private final SuspiciousLinkWarningDialogFragment fragment;

    public SuspiciousLinkCancelClickListener(SuspiciousLinkWarningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.dismissDialog(false, false);
    }
}
