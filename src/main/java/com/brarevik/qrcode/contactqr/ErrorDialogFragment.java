/*
 * Shows a one-button, non-cancelable dialog with a string resource taken from the arguments. Its
 * OK button goes to a click helper built with this fragment. The listener field holds the host
 * when the host implements ErrorDialogListener.
 */
package com.brarevik.qrcode.contactqr;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.payments.BaseFragment;
import app.payments.ErrorDialogClickListener;
import app.payments.ErrorDialogListener;
import com.brarevik.R;

public class ErrorDialogFragment extends BaseFragment {

    public ErrorDialogListener listener;

    /**
     * The message id is kept in the arguments so it survives recreation of the fragment.
     */
    public static ErrorDialogFragment newInstance(int messageId) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt("message", messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null for hosts that do not implement the interface.
        if (context instanceof ErrorDialogListener) {
            listener = (ErrorDialogListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancel turned off, back and outside taps do not close the dialog, so it closes only
        // through the OK button.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getInt("message"))
                .setPositiveButton(android.R.string.ok, new ErrorDialogClickListener(this))
                .create();
    }
}
