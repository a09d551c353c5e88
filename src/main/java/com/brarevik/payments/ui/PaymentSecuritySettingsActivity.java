/*
 * Security settings screen with a fingerprint checkbox. A PaymentFlowListener controls the box's
 * visibility, enabled state and checked state through the PinUiHost setters. The country stored
 * under payments_country, or the device locale's country when none is stored, picks the flow: "MX"
 * gets a MexicoPinFlow built from PIN, biometrics and storage helpers, and any other value gets a
 * NoOpPaymentFlowListener. The flow is attached in onCreate and then follows the activity's resume
 * and pause.
 */
package com.brarevik.payments.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.brarevik.R;

import java.util.Locale;

import app.payments.BiometricsManager;
import app.payments.MexicoPinFlow;
import app.payments.NoOpPaymentFlowListener;
import app.payments.PaymentAccountStore;
import app.payments.PaymentFlowListener;
import app.payments.PinRequester;
import app.payments.PinStore;
import app.payments.PinUiHost;

public class PaymentSecuritySettingsActivity extends PaymentAccountStore implements PinUiHost {

    public PaymentFlowListener flow;
    private CheckBox fingerprintRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_security_settings);
        fingerprintRow = findViewById(R.id.fingerprint_row);
        // The row starts hidden and appears only when the flow calls setFingerprintVisible(true).
        fingerprintRow.setVisibility(View.GONE);
        String country = getSharedPreferences("payments", Context.MODE_PRIVATE).getString("payments_country", Locale.getDefault().getCountry());
        flow = "MX".equals(country)
                ? new MexicoPinFlow(this, stringResolver, new PinRequester(this), new BiometricsManager(this), new PinStore(this))
                : new NoOpPaymentFlowListener();
        // Attached before any resume, so the flow has its host before onResume reaches it.
        flow.onAttach(this);
        fingerprintRow.setOnClickListener(v -> {
            // The box shows the server's state: a tap only asks for the PIN, and the answer sets it.
            fingerprintRow.setChecked(!fingerprintRow.isChecked());
            flow.onAddFingerprintClicked();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        flow.onResume();
    }

    @Override
    protected void onPause() {
        // The flow is paused before the activity's own pause, the reverse of the order in
        // onResume.
        flow.onPause();
        super.onPause();
    }

    @Override
    public void setFingerprintChecked(boolean checked) {
        fingerprintRow.setChecked(checked);
    }

    @Override
    public void setFingerprintEnabled(boolean enabled) {
        fingerprintRow.setEnabled(enabled);
    }

    @Override
    public void setFingerprintVisible(boolean visible) {
        fingerprintRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
