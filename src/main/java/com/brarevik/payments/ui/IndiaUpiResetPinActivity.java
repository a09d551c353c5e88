package com.brarevik.payments.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevik.R;
import com.brarevik.server.PaymentsServer;

import app.payments.DialogToastActivity;
import app.payments.PaymentContact;

/**
 * Sets a new UPI PIN for the bank account in extra "extra_bank_account".
 */
public class IndiaUpiResetPinActivity extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_pin_reset);
        PaymentContact account = getIntent().getParcelableExtra("extra_bank_account");
        ((TextView) findViewById(R.id.reset_title)).setText(getString(R.string.upi_reset_pin_for, account.accountName, account.vpaId));
        EditText pin = findViewById(R.id.new_pin);
        findViewById(R.id.save_pin).setOnClickListener(v -> {
            try {
                PaymentsServer.getInstance().resetPin(account.credentialId, pin.getText().toString());
                Toast.makeText(this, R.string.upi_pin_set, Toast.LENGTH_SHORT).show();
                finish();
            } catch (PaymentsServer.Error e) {
                Toast.makeText(this, R.string.payments_generic_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
