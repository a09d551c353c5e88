/*
 * Records a tapped choice in the media visibility list as the dialog's selectedSetting, without
 * saving it.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ChatMediaVisibilityDialog;

public final class MediaVisibilityClickListener implements DialogInterface.OnClickListener {
    private final ChatMediaVisibilityDialog dialog;

    public MediaVisibilityClickListener(ChatMediaVisibilityDialog chatMediaVisibilityDialog) {
        this.dialog = chatMediaVisibilityDialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        ChatMediaVisibilityDialog chatMediaVisibilityDialog = this.dialog;
        // Index 1 maps to setting 2 and index 2 to setting 1; any other index, including 0, maps
        // to setting 0.
        if (which != 1) {
            if (which != 2) {
                chatMediaVisibilityDialog.selectedSetting = 0;
                return;
            }
            chatMediaVisibilityDialog.selectedSetting = 1;
            return;
        }
        chatMediaVisibilityDialog.selectedSetting = 2;
    }
}
