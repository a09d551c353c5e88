package com.brarevik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brarevik.CodeInputField;
import com.brarevik.HomeActivity;
import com.brarevik.R;
import com.brarevik.server.RegistrationServer;

import app.payments.AsyncTaskRunner;
import app.payments.CodeInputPresenter;
import app.payments.Me;
import app.payments.MeManager;
import app.payments.RegistrationBase;
import app.payments.RegistrationState;
import app.payments.TimeoutListener;
import app.payments.TimerOwner;

public class VerifyCode extends RegistrationBase implements TimeoutListener {
    public static final String EXTRA_CC = "cc";
    public static final String EXTRA_NUMBER = "number";
    private RegistrationState state;
    private String cc;
    private String number;
    private boolean changingNumber;
    private CodeInputField field;
    private TimerOwner resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_code);
        state = new RegistrationState(this);
        changingNumber = getIntent().hasExtra(EXTRA_NUMBER);
        cc = changingNumber ? getIntent().getStringExtra(EXTRA_CC) : state.cc;
        number = changingNumber ? getIntent().getStringExtra(EXTRA_NUMBER) : state.number;
        phone = (cc + number).replaceAll("[^0-9]", "");
        ((TextView) findViewById(R.id.verify_code_sent_to)).setText(getString(R.string.verify_code_sent_to, "+" + phone));
        field = findViewById(R.id.verify_code_input);
        new CodeInputPresenter(field, this);
        findViewById(R.id.verify_code_resend).setEnabled(false);
        findViewById(R.id.verify_code_resend).setOnClickListener(v -> resend());
        resendTimer = new TimerOwner(this);
        resendTimer.start();
    }

    @Override
    public void onTimeout(TimerOwner owner) {
        findViewById(R.id.verify_code_resend).setEnabled(true);
    }

    private void resend() {
        findViewById(R.id.verify_code_resend).setEnabled(false);
        AsyncTaskRunner.execute(() -> {
            String reply = client.requestCode(cc, number);
            globalUi.handler.post(() -> {
                if (RegistrationServer.TOO_MANY.equals(reply)) {
                    removeDialog(22);
                    showDialog(22);
                }
                resendTimer.start();
            });
        });
    }

    public void verify(String code) {
        AsyncTaskRunner.execute(() -> {
            String jid = client.verifyCode(cc, number, code);
            globalUi.handler.post(() -> onVerified(jid));
        });
    }

    private void onVerified(String jid) {
        if (jid == null) {
            field.shake();
            field.setCode("");
            return;
        }
        MeManager.getInstance().setMe(new Me(cc, number, jid));
        state.cc = cc;
        state.number = number;
        state.jid = jid;
        state.setState(changingNumber ? RegistrationState.REGISTERED : RegistrationState.VERIFIED);
        startActivity(new Intent(this, changingNumber ? HomeActivity.class : RegisterName.class));
        finish();
    }
}
