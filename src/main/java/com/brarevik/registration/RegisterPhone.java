package com.brarevik.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.brarevik.R;
import com.brarevik.server.RegistrationServer;

import app.payments.AsyncTaskRunner;
import app.payments.RegisterPhoneResetClickListener;
import app.payments.RegistrationBase;
import app.payments.RegistrationState;

public class RegisterPhone extends RegistrationBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_phone);
        findViewById(R.id.register_phone_next).setOnClickListener(v -> requestCode());
    }

    private void requestCode() {
        String cc = ((EditText) findViewById(R.id.register_phone_cc)).getText().toString();
        String number = ((EditText) findViewById(R.id.register_phone_number)).getText().toString();
        phone = (cc + number).replaceAll("[^0-9]", "");
        AsyncTaskRunner.execute(() -> {
            String reply = client.requestCode(cc, number);
            globalUi.handler.post(() -> onCodeRequested(cc, number, reply));
        });
    }

    private void onCodeRequested(String cc, String number, String reply) {
        if (RegistrationServer.OK.equals(reply)) {
            attemptCount = 0;
            RegistrationState state = new RegistrationState(this);
            state.cc = cc;
            state.number = number;
            state.setState(RegistrationState.CODE_SENT);
            startActivity(new Intent(this, VerifyCode.class));
            finish();
        } else if (RegistrationServer.TOO_MANY.equals(reply)) {
            removeDialog(22);
            showDialog(22);
        } else if (++attemptCount >= 3) {
            showDialog(21);
        } else {
            Toast.makeText(this, R.string.register_phone_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 21) {
            return new AlertDialog.Builder(this).setMessage(R.string.register_phone_check_number)
                    .setPositiveButton(android.R.string.ok, new RegisterPhoneResetClickListener(this)).create();
        }
        return super.onCreateDialog(id);
    }
}
