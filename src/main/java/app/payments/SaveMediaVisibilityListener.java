package app.payments;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.brarevik.ChatMediaVisibilityDialog;

public final class SaveMediaVisibilityListener implements DialogInterface.OnClickListener {
    private final ChatMediaVisibilityDialog dialog;

    public SaveMediaVisibilityListener(ChatMediaVisibilityDialog chatMediaVisibilityDialog) {
        this.dialog = chatMediaVisibilityDialog;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatMediaVisibilityDialog chatMediaVisibilityDialog = this.dialog;
        int i2 = chatMediaVisibilityDialog.selectedSetting;
        if (i2 != chatMediaVisibilityDialog.currentSetting) {
            MediaVisibilityStore mediaVisibilityStore = chatMediaVisibilityDialog.settingsStore;
            MediaVisibilitySetting setting = mediaVisibilityStore.getSettings(chatMediaVisibilityDialog.chatJid.getRawString());
            if (i2 != setting.mediaVisibility) {
                setting.mediaVisibility = i2;
                mediaVisibilityStore.saveSettings(setting);
            }
        }
        ((DialogFragment) chatMediaVisibilityDialog).getDialog().dismiss();
    }
}
