/*
 * Takes a six-digit PIN in a numeric field through PasswordState. Once the PIN is complete it
 * locks the field and adds SetEmailFragment below it to collect an email. When the fragment calls
 * onEmailSet, the PIN, the email and the raw JID held by MeManager go to TwoFactorServer.enable, a
 * toast is shown and the activity finishes.
 */
package com.brarevik.twofactor;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.payments.DialogToastActivity;
import app.payments.MeManager;
import app.payments.PasswordInputListener;
import app.payments.PasswordState;
import com.brarevik.R;
import com.brarevik.server.TwoFactorServer;

public class TwoFactorAuthActivity extends DialogToastActivity implements PasswordInputListener {
    public static final int PIN_LENGTH = 6;
    public PasswordState pinState;
    /**
     * Null until the first complete PIN is accepted; after that it blocks further input callbacks
     * and is the value onEmailSet sends.
     */
    private String pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.two_factor_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText pinField = new EditText(this);
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinField.setHint(R.string.two_factor_enter_pin);
        FrameLayout emailContainer = new FrameLayout(this);
        // onInputComplete adds the fragment into this container by id, so the id must be set
        // before that transaction runs.
        emailContainer.setId(R.id.two_factor_email);
        root.addView(pinField);
        root.addView(emailContainer);
        setContentView(root);
        pinState = new PasswordState(pinField, 0, PIN_LENGTH);
        pinState.listener = this;
    }

    @Override
    public void onInputComplete(int inputId, String fieldText) {
        // Returns early once a PIN has been taken, or while fewer than six characters are in, so
        // rawText "1234" changes nothing.
        if (pin != null || pinState.rawText.length() < PIN_LENGTH) {
            return;
        }
        // Only the first six characters are kept if rawText is longer.
        pin = pinState.rawText.substring(0, PIN_LENGTH);
        pinState.editText.setEnabled(false);
        // commitNow attaches the fragment synchronously, so its view exists when this method
        // returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.two_factor_email, new SetEmailFragment()).commitNow();
    }

    public void onEmailSet(String email) {
        TwoFactorServer.getInstance().enable(MeManager.getInstance().meJid.getRawString(), pin, email);
        Toast.makeText(this, R.string.two_factor_enabled, Toast.LENGTH_SHORT).show();
        finish();
    }
}
