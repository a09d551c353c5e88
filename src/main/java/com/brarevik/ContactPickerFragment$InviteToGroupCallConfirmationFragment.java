package com.brarevik;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.payments.AppPreferences;
import app.payments.BaseFragment;
import app.payments.GroupCallInviteConfirmListener;
import com.whatsapp.jid.UserJid;

public class ContactPickerFragment$InviteToGroupCallConfirmationFragment extends BaseFragment {

    public AppPreferences preferences;
    public BaseFragment targetFragment;

    public static ContactPickerFragment$InviteToGroupCallConfirmationFragment newInstance(ContactPickerFragment picker, UserJid jid) {
        ContactPickerFragment$InviteToGroupCallConfirmationFragment fragment = new ContactPickerFragment$InviteToGroupCallConfirmationFragment();
        Bundle args = new Bundle();
        args.putString("jid", jid.getRawString());
        fragment.setArguments(args);
        fragment.setTargetFragment(picker, 0);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = new AppPreferences(context);
        targetFragment = (BaseFragment) getTargetFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UserJid jid = UserJid.get(requireArguments().getString("jid"));
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.contact_picker_add_to_call)
                .setPositiveButton(android.R.string.ok, new GroupCallInviteConfirmListener(this, jid))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
