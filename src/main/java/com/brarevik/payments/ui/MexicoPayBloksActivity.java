package com.brarevik.payments.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevik.R;
import com.brarevik.server.PaymentsServer;

import app.payments.DialogToastActivity;

/**
 * The Mexico payments PIN screens named by extra "screen_name": reset the PIN with the card
 * ("mxpay_p_reset_pin_from_card") or change/create it ("mxpay_p_pin_change_create").
 */
public class MexicoPayBloksActivity extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_pin_reset);
        boolean fromCard = "mxpay_p_reset_pin_from_card".equals(getIntent().getStringExtra("screen_name"));
        ((TextView) findViewById(R.id.reset_title)).setText(fromCard ? R.string.mx_reset_pin_from_card : R.string.mx_pin_change_create);
        EditText pin = findViewById(R.id.new_pin);
        findViewById(R.id.save_pin).setOnClickListener(v -> {
            try {
                PaymentsServer server = PaymentsServer.getInstance();
                server.resetPin(server.defaultMethod().credentialId, pin.getText().toString());
                Toast.makeText(this, R.string.upi_pin_set, Toast.LENGTH_SHORT).show();
                finish();
            } catch (PaymentsServer.Error e) {
                Toast.makeText(this, R.string.payments_generic_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
