/*
 * Blocking progress dialog whose title and message come from string resource ids in the arguments.
 */
package com.brarevik.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import app.payments.BaseFragment;

public class ProgressDialogFragment extends BaseFragment {
    public boolean dismissOnResume;

    public static ProgressDialogFragment newInstance(int title, int message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps cannot dismiss it; it ends only through dismiss.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(getArguments().getInt("title"));
        // The title is passed as a resource id, while the message is resolved to a string first;
        // both ids must be valid resources.
        dialog.setMessage(getString(getArguments().getInt("message")));
        dialog.setIndeterminate(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If dismissOnResume was set while the fragment was not resumed, the dialog dismisses
        // itself as soon as it resumes.
        if (dismissOnResume) {
            dismiss();
        }
    }
}
