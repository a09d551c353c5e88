package com.brarevik;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.payments.BaseFragment;
import app.payments.MuteManager;
import com.whatsapp.jid.UserJid;

public class MuteDialogFragment extends BaseFragment {

    private static final long[] DURATIONS = {8 * 3600_000L, 7 * 24 * 3600_000L, 0};

    public static MuteDialogFragment newInstance(UserJid jid) {
        MuteDialogFragment fragment = new MuteDialogFragment();
        Bundle args = new Bundle();
        args.putString("jid", jid.getRawString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UserJid jid = UserJid.get(requireArguments().getString("jid"));
        MuteManager muteManager = new MuteManager(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.mute_title)
                .setItems(R.array.mute_durations, (dialog, which) -> muteManager.mute(jid,
                        DURATIONS[which] == 0 ? MuteManager.FOREVER : System.currentTimeMillis() + DURATIONS[which]))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((android.widget.Checkable) ((ContactInfo) requireActivity()).contentView.findViewById(R.id.mute_switch)).setChecked(false);
    }
}
