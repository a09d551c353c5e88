/*
 * Closes the media visibility dialog by dismissing the dialog returned by its getDialog, ignoring
 * which button was pressed and saving nothing.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ChatMediaVisibilityDialog;

public final class DismissMediaDialogListener implements DialogInterface.OnClickListener {
    private final ChatMediaVisibilityDialog dialog;

    public DismissMediaDialogListener(ChatMediaVisibilityDialog chatMediaVisibilityDialog) {
        this.dialog = chatMediaVisibilityDialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.getDialog().dismiss();
    }
}
