/*
 * Asks the user to accept updated terms. The accept button is enabled only while both the terms
 * and privacy boxes are checked. Acceptance is sent in the background, and the result code is set
 * and the screen finished on the UI handler.
 */
package com.brarevik;

import android.os.Bundle;
import android.widget.CheckBox;

import app.payments.AsyncTaskRunner;
import app.payments.DialogToastActivity;
import app.payments.RegistrationClient;
import app.payments.RegistrationState;
import app.payments.TosUpdateCheckedListener;

public class TosUpdateActivity extends DialogToastActivity {
    private CheckBox terms;
    private CheckBox privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tos_update);
        terms = findViewById(R.id.tos_terms_check);
        privacy = findViewById(R.id.tos_privacy_check);
        terms.setOnCheckedChangeListener(new TosUpdateCheckedListener(this));
        privacy.setOnCheckedChangeListener(new TosUpdateCheckedListener(this));
        // Sets the button state before any box changes, so it starts disabled unless both boxes
        // are already checked.
        refreshAcceptButton();
        findViewById(R.id.tos_accept).setOnClickListener(v -> {
            // The jid is read on the UI thread before the background task starts.
            String jid = new RegistrationState(this).jid;
            AsyncTaskRunner.execute(() -> {
                boolean accepted = new RegistrationClient().acceptTos(jid);
                // Result handling is posted back through globalUi.handler so setResult and finish
                // run off the background thread.
                globalUi.handler.post(() -> {
                    setResult(accepted ? RESULT_OK : RESULT_CANCELED);
                    finish();
                });
            });
        });
    }

    public void refreshAcceptButton() {
        findViewById(R.id.tos_accept).setEnabled(terms.isChecked() && privacy.isChecked());
    }
}
