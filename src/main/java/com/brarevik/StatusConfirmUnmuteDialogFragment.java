package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.whatsapp.jid.UserJid;

import app.payments.BaseFragment;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.StatusUnmuteCancelListener;
import app.payments.StatusUnmuteConfirmListener;
import app.payments.StatusesHelper;

public class StatusConfirmUnmuteDialogFragment extends BaseFragment {
    public final StatusesHelper statusManager = StatusesHelper.getInstance();

    public static StatusConfirmUnmuteDialogFragment newInstance(UserJid jid) {
        StatusConfirmUnmuteDialogFragment fragment = new StatusConfirmUnmuteDialogFragment();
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
                .setMessage(getString(R.string.unmute_status_confirmation, contact.displayName != null ? contact.displayName : contact.number))
                .setPositiveButton(R.string.status_unmute, new StatusUnmuteConfirmListener(this, jid))
                .setNegativeButton(android.R.string.cancel, new StatusUnmuteCancelListener(this))
                .create();
    }
}
