/*
 * Shows a lock prompt and listens for a fingerprint while the activity is in the foreground.
 * Listening starts in onResume with a new CancellationSignal and is cancelled in onPause, so each
 * resume starts a new attempt. A successful read scales the prompt up, and the end of that
 * animation goes to FingerprintAnimationListener.
 */
package com.brarevik;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.widget.TextView;

import app.payments.DialogToastActivity;
import app.payments.FingerprintAnimationListener;

public class AppAuthenticationActivity extends DialogToastActivity {
    private CancellationSignal cancel;
    private TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt = new TextView(this);
        prompt.setText(R.string.app_lock_prompt);
        setContentView(prompt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new signal is made on each resume because a cancelled CancellationSignal cannot be
        // used for the next authenticate call.
        cancel = new CancellationSignal();
        // Passes a null crypto object, flags 0 and a null handler. Only success is overridden, so
        // failed reads and errors leave the prompt unchanged.
        getSystemService(FingerprintManager.class).authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                prompt.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300)
                        .setListener(new FingerprintAnimationListener(AppAuthenticationActivity.this));
            }
        }, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancel.cancel();
    }

    /** The app stays behind the lock until it is unlocked. */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Sets RESULT_OK only; this method does not call finish.
     */
    public void onAuthenticated() {
        setResult(RESULT_OK);
    }
}
