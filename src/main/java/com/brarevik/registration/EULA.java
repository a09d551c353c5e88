package com.brarevik.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.brarevik.R;

import app.payments.DialogToastActivity;
import app.payments.EulaAcceptClickListener;
import app.payments.EulaCancelSeventhListener;
import app.payments.EulaCancelStateListener;
import app.payments.EulaEightClickListener;
import app.payments.EulaFirstClickListener;
import app.payments.EulaNinthClickListener;
import app.payments.EulaOneClickListener;
import app.payments.EulaSecondClickListener;
import app.payments.EulaSeventhClickListener;
import app.payments.RegistrationState;

public class EULA extends DialogToastActivity {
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
                return builder.setMessage(R.string.eula_terms_text).setPositiveButton(android.R.string.ok, new EulaOneClickListener(this)).create();
            case 2:
                return builder.setMessage(R.string.eula_decline_ask).setPositiveButton(R.string.eula_back, new EulaFirstClickListener(this))
                        .setNegativeButton(R.string.eula_why, new EulaSecondClickListener(this)).create();
            case 5:
                return builder.setMessage(R.string.eula_why_text).setOnCancelListener(new EulaCancelStateListener(this)).create();
            case 6:
                accepting = true;
                dialogState = 6;
                return endsChain(builder.setMessage(R.string.eula_accept_ask).setCancelable(false)
                        .setPositiveButton(R.string.eula_accept, new EulaAcceptClickListener(this)).create());
            case 7:
                return builder.setMessage(R.string.eula_restricted).setOnCancelListener(new EulaCancelSeventhListener(this)).create();
            case 8:
                return endsChain(builder.setMessage(R.string.eula_restricted).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new EulaEightClickListener(this)).create());
            case 9:
                return builder.setMessage(R.string.eula_privacy_text).setPositiveButton(android.R.string.ok, new EulaNinthClickListener(this))
                        .setNeutralButton(R.string.eula_managed, new EulaSeventhClickListener(this)).create();
            default:
                return super.onCreateDialog(id);
        }
    }

    private Dialog endsChain(Dialog dialog) {
        dialog.setOnDismissListener((DialogInterface d) -> globalUi.handler.post(() -> {
            if (accepting && dialogState == 0 && !isFinishing()) {
                RegistrationState state = new RegistrationState(this);
                state.setState(RegistrationState.EULA_ACCEPTED);
                startActivity(new Intent(this, RegisterPhone.class));
                finish();
            }
        }));
        return dialog;
    }
}
