/*
 * Saves the chosen media visibility for the chat when it has changed, then dismisses the dialog.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ChatMediaVisibilityDialog;

public final class SaveMediaVisibilityListener implements DialogInterface.OnClickListener {
    private final ChatMediaVisibilityDialog dialog;

    public SaveMediaVisibilityListener(ChatMediaVisibilityDialog chatMediaVisibilityDialog) {
        this.dialog = chatMediaVisibilityDialog;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatMediaVisibilityDialog chatMediaVisibilityDialog = this.dialog;
        int selected = chatMediaVisibilityDialog.selectedSetting;
        // Two checks avoid needless writes. The first compares against the value the dialog opened
        // with; the second compares against the setting currently stored for the chat's raw JID
        // string.
        if (selected != chatMediaVisibilityDialog.currentSetting) {
            MediaVisibilityStore mediaVisibilityStore = chatMediaVisibilityDialog.settingsStore;
            MediaVisibilitySetting setting = mediaVisibilityStore.getSettings(chatMediaVisibilityDialog.chatJid.getRawString());
            if (selected != setting.mediaVisibility) {
                setting.mediaVisibility = selected;
                mediaVisibilityStore.saveSettings(setting);
            }
        }
        // Dismissal runs on every path, so saving an unchanged choice just closes the dialog.
        chatMediaVisibilityDialog.getDialog().dismiss();
    }
}
