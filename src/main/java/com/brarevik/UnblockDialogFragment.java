/*
 * Confirm dialog for unblocking a contact. The title and message come from the fragment arguments.
 * The unblock and cancel buttons go to listeners that receive this fragment, and the cancel
 * listener also receives the activity.
 */
package com.brarevik;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.payments.BaseFragment;
import app.payments.UnblockConfirmListener;
import app.payments.UnblockDialogClickListener;
import app.payments.UnblockDismissClickListener;

public class UnblockDialogFragment extends BaseFragment {

    public UnblockConfirmListener presenter;
    public boolean finishOnCancel;

    /**
     * Only message and title go into the arguments; finishOnCancel and presenter are plain fields,
     * so they are not restored if the framework recreates the fragment from its arguments.
     */
    public static UnblockDialogFragment newInstance(String message, int titleId, boolean finishOnCancel,
            UnblockConfirmListener presenter) {
        UnblockDialogFragment fragment = new UnblockDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("title", titleId);
        fragment.setArguments(args);
        fragment.finishOnCancel = finishOnCancel;
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(R.string.unblock, new UnblockDialogClickListener(this))
                .setNegativeButton(android.R.string.cancel, new UnblockDismissClickListener(this, getActivity()))
                .create();
    }
}
