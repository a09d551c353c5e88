package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.whatsapp.jid.UserJid;

import app.payments.BaseFragment;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.StatusMuteCancelListener;
import app.payments.StatusMuteConfirmListener;
import app.payments.StatusesHelper;

public class StatusConfirmMuteDialogFragment extends BaseFragment {
    public final StatusesHelper statusManager = StatusesHelper.getInstance();

    public static StatusConfirmMuteDialogFragment newInstance(UserJid jid) {
        StatusConfirmMuteDialogFragment fragment = new StatusConfirmMuteDialogFragment();
        Bundle args = new Bundle();
        args.putString("jid", jid.getRawString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UserJid jid = UserJid.get(requireArguments().getString("jid"));
        ContactInfo contact = ContactsManager.getInstance().getContact(jid);
        return new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.mute_status_confirmation, contact.displayName != null ? contact.displayName : contact.number))
                .setPositiveButton(R.string.status_mute, new StatusMuteConfirmListener(this, jid))
                .setNegativeButton(android.R.string.cancel, new StatusMuteCancelListener(this))
                .create();
    }
}
