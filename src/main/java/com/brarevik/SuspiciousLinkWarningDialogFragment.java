/*
 * Warns before a flagged link is opened. The URL passed to newInstance is stored in the arguments,
 * shown as the dialog message, and handed to SuspiciousLinkOpenClickListener if the user chooses
 * to open it.
 */
package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import app.payments.BaseFragment;
import app.payments.LinkOpener;
import app.payments.SuspiciousLinkCancelClickListener;
import app.payments.SuspiciousLinkOpenClickListener;

public class SuspiciousLinkWarningDialogFragment extends BaseFragment {
    public final LinkOpener linkOpener = new LinkOpener();

    public static SuspiciousLinkWarningDialogFragment newInstance(String url) {
        SuspiciousLinkWarningDialogFragment fragment = new SuspiciousLinkWarningDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The full URL is the message text, so the user sees exactly the address that will be
        // opened.
        String url = getArguments().getString("url");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.suspicious_link_title)
                .setMessage(url)
                .setPositiveButton(R.string.suspicious_link_open, new SuspiciousLinkOpenClickListener(this, url))
                .setNegativeButton(android.R.string.cancel, new SuspiciousLinkCancelClickListener(this))
                .create();
    }
}
