/*
 * Terms acceptance screen built on numbered managed dialogs: agree opens 6, decline 2, terms 1 and
 * privacy 9, and helper listeners move between further dialogs. Dialogs 6 and 8 are wrapped by
 * endsChain. Its dismiss handler records the EULA as accepted and moves on to phone registration,
 * but only once accepting is set and dialogState has returned to 0.
 */
package com.brarevik.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.brarevik.R;

import app.payments.DialogToastActivity;
import app.payments.EulaAcceptClickListener;
import app.payments.EulaDeclineBackClickListener;
import app.payments.EulaDeclineWhyClickListener;
import app.payments.EulaManagedDevicesClickListener;
import app.payments.EulaPrivacyOkClickListener;
import app.payments.EulaRestrictedCancelListener;
import app.payments.EulaRestrictedOkClickListener;
import app.payments.EulaTermsOkClickListener;
import app.payments.EulaWhyCancelListener;
import app.payments.RegistrationState;

public class EULA extends DialogToastActivity {
    /**
     * Set to 6 when the accept dialog is built; endsChain proceeds only after it has been reset to
     * 0.
     */
    public int dialogState;
    private boolean accepting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eula);
        findViewById(R.id.eula_agree).setOnClickListener(v -> showDialog(6));
        findViewById(R.id.eula_decline).setOnClickListener(v -> showDialog(2));
        findViewById(R.id.eula_terms).setOnClickListener(v -> showDialog(1));
        findViewById(R.id.eula_privacy).setOnClickListener(v -> showDialog(9));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case 1:
                return builder.setMessage(R.string.eula_terms_text).setPositiveButton(android.R.string.ok, new EulaTermsOkClickListener(this)).create();
            case 2:
                return builder.setMessage(R.string.eula_decline_ask).setPositiveButton(R.string.eula_back, new EulaDeclineBackClickListener(this))
                        .setNegativeButton(R.string.eula_why, new EulaDeclineWhyClickListener(this)).create();
            case 5:
                return builder.setMessage(R.string.eula_why_text).setOnCancelListener(new EulaWhyCancelListener(this)).create();
            case 6:
                // onCreateDialog runs only the first time a managed id is shown, so these flags
                // are set when the dialog is built, not on every show.
                accepting = true;
                dialogState = 6;
                return endsChain(builder.setMessage(R.string.eula_accept_ask).setCancelable(false)
                        .setPositiveButton(R.string.eula_accept, new EulaAcceptClickListener(this)).create());
            case 7:
                return builder.setMessage(R.string.eula_restricted).setOnCancelListener(new EulaRestrictedCancelListener(this)).create();
            case 8:
                return endsChain(builder.setMessage(R.string.eula_restricted).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new EulaRestrictedOkClickListener(this)).create());
            case 9:
                return builder.setMessage(R.string.eula_privacy_text).setPositiveButton(android.R.string.ok, new EulaPrivacyOkClickListener(this))
                        .setNeutralButton(R.string.eula_managed, new EulaManagedDevicesClickListener(this)).create();
            default:
                // Ids not listed here go to the base class.
                return super.onCreateDialog(id);
        }
    }

    /**
     * The dismiss work is posted so it runs after the dismiss completes; the isFinishing check
     * stops registration from starting while the activity is closing.
     */
    private Dialog endsChain(Dialog dialog) {
        dialog.setOnDismissListener((DialogInterface d) -> globalUi.handler.post(() -> {
            if (accepting && dialogState == 0 && !isFinishing()) {
                RegistrationState state = new RegistrationState(this);
                // Acceptance is recorded before registration starts and this screen finishes.
                state.setState(RegistrationState.EULA_ACCEPTED);
                startActivity(new Intent(this, RegisterPhone.class));
                finish();
            }
        }));
        return dialog;
    }
}
