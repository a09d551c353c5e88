/*
 * Handles a tap on one row of a choice dialog. The row's tag is used as an index into the dialog's
 * items. That entry goes to the dialog's listener when one is set, and the dialog is dismissed
 * either way.
 */
package app.payments;

import android.view.View;

public final class ChoiceDialogItemClickListener implements View.OnClickListener {
    private final ChoiceDialog dialog;

    public ChoiceDialogItemClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an Integer, because the cast unboxes it and a null or non-integer tag
        // throws before anything else runs.
        int index = (int) view.getTag();
        int[] selection = dialog.items[index];
        ChoiceDialogListener listener = dialog.listener;
        if (listener != null) {
            listener.onChoice(selection);
        }
        dialog.dismiss();
    }
}
