/*
 * Dialog for one chat's media visibility setting. It reads the stored setting for the chat's jid
 * from MediaVisibilityStore, preselects the matching item, and keeps the current and chosen values
 * in public fields. Its click, save and dismiss listeners reach those fields through the fragment.
 */
package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.whatsapp.jid.Jid;

import app.payments.DismissMediaDialogListener;
import app.payments.JabberId;
import app.payments.MediaVisibilityClickListener;
import app.payments.MediaVisibilityStore;
import app.payments.SaveMediaVisibilityListener;

public class ChatMediaVisibilityDialog extends DialogFragment {
    public int selectedSetting;
    public int currentSetting;
    public MediaVisibilityStore settingsStore;
    public Jid chatJid;

    public static ChatMediaVisibilityDialog newInstance(Jid chatJid) {
        ChatMediaVisibilityDialog dialog = new ChatMediaVisibilityDialog();
        Bundle args = new Bundle();
        args.putString("jid", chatJid.getRawString());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        settingsStore = MediaVisibilityStore.getInstance();
        // Only the raw jid string survives in the arguments, so the Jid is rebuilt from it here.
        chatJid = JabberId.fromString(getArguments().getString("jid"));
        currentSetting = settingsStore.getSettings(chatJid.getRawString()).mediaVisibility;
        // selectedSetting starts at the stored value, so OK without a tap keeps it. For example, a
        // stored 1 checks the third item, and a value other than 1 or 2 checks the first.
        selectedSetting = currentSetting;
        // Items: default, yes (setting 2), no (setting 1).
        int checked = currentSetting == 2 ? 1 : currentSetting == 1 ? 2 : 0;
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.media_visibility_title)
                .setSingleChoiceItems(R.array.media_visibility_items, checked, new MediaVisibilityClickListener(this))
                .setPositiveButton(android.R.string.ok, new SaveMediaVisibilityListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissMediaDialogListener(this))
                .create();
    }
}
