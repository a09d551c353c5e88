/*
 * Shows a caller jid with three choices: report spam and block, block only, or not spam, which
 * just closes the screen. The first two open the same confirmation dialog fragment and differ only
 * in a report_spam flag. The fragment keeps its inputs in its arguments Bundle and copies them
 * into public fields when the dialog is built. The confirm button hands the whole fragment to
 * ReportSpamClickListener.
 */
package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import app.payments.BaseFragment;
import app.payments.DismissDialogClickListener;
import app.payments.GlobalUi;
import app.payments.HostActivity;
import app.payments.NetworkStateManager;
import app.payments.ReportSpamClickListener;

public class CallSpamActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_spam);
        // Either extra may be absent; it is then null and passed on as null.
        String callerJid = getIntent().getStringExtra("caller_jid");
        String callId = getIntent().getStringExtra("call_id");
        ((TextView) findViewById(R.id.caller)).setText(callerJid);
        findViewById(R.id.report_spam).setOnClickListener(v ->
                ReportSpamOrBlockDialogFragment.newInstance(callerJid, callId, true).show(getSupportFragmentManager(), null));
        findViewById(R.id.block).setOnClickListener(v ->
                ReportSpamOrBlockDialogFragment.newInstance(callerJid, callId, false).show(getSupportFragmentManager(), null));
        findViewById(R.id.not_spam).setOnClickListener(v -> finish());
    }

    /** Confirms the block, with the spam report when asked for. */
    public static class ReportSpamOrBlockDialogFragment extends BaseFragment {
        public NetworkStateManager networkStateManager;
        public GlobalUi toastManager;
        public String callerJid;
        public String callId;
        public boolean reportSpam;

        /**
         * Inputs go into the arguments Bundle rather than fields, so a fragment recreated by the
         * FragmentManager still has them.
         */
        public static ReportSpamOrBlockDialogFragment newInstance(String callerJid, String callId, boolean reportSpam) {
            ReportSpamOrBlockDialogFragment fragment = new ReportSpamOrBlockDialogFragment();
            Bundle args = new Bundle();
            args.putString("caller_jid", callerJid);
            args.putString("call_id", callId);
            args.putBoolean("report_spam", reportSpam);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Fills the public fields before building the dialog, so they are set before any button
         * can be pressed. The flag picks both the message and the positive label: true asks to
         * report and block, false asks only to block.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            networkStateManager = new NetworkStateManager(getActivity().getApplicationContext());
            toastManager = getHostActivity().toastManager;
            callerJid = getArguments().getString("caller_jid");
            callId = getArguments().getString("call_id");
            reportSpam = getArguments().getBoolean("report_spam");
            return new AlertDialog.Builder(getActivity())
                    .setMessage(reportSpam ? R.string.report_spam_and_block_ask : R.string.block_caller_ask)
                    .setPositiveButton(reportSpam ? R.string.report_spam_and_block : R.string.block_caller,
                            new ReportSpamClickListener(this))
                    .setNegativeButton(android.R.string.cancel, DismissDialogClickListener.INSTANCE)
                    .create();
        }
    }
}
