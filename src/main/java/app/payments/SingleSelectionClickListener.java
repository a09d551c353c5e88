/*
 * Stores the tapped option's index in the fragment. It closes with that selection at once only
 * when dismissOnSelect is set. Otherwise the dialog stays open and SingleSelectionConfirmListener
 * finishes it later with the stored index.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.SingleSelectionDialogFragment;

public final class SingleSelectionClickListener implements DialogInterface.OnClickListener {
    private final SingleSelectionDialogFragment fragment;

    public SingleSelectionClickListener(SingleSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SingleSelectionDialogFragment selectionDialog = this.fragment;
        selectionDialog.selectedIndex = which;
        if (selectionDialog.dismissOnSelect) {
            selectionDialog.dismissWithSelection();
        }
    }
}
