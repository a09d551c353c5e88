/*
 * PIN reset screen for one bank account, which is passed as a parcelable extra. The typed PIN and
 * the account's credential id go to PaymentSendViewModel. The view model's loading LiveData
 * enables or disables the save button. Its events either confirm and close the screen on SENT, or
 * show a not-set toast and keep the screen open.
 */
package com.brarevik.payments.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.brarevik.R;

import app.payments.DialogToastActivity;
import app.payments.PaymentContact;
import app.payments.PaymentSendEvent;
import app.payments.PaymentSendViewModel;

public class IndiaUpiResetPinActivity extends DialogToastActivity {

    public PaymentSendViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_pin_reset);
        // May be null when the extra is absent; the save handler then passes a null credential id.
        PaymentContact account = getIntent().getParcelableExtra("extra_bank_account");
        // Overridable hook for the heading text; subclasses swap in their own title without
        // changing the rest of onCreate.
        setTitleText();
        EditText pin = findViewById(R.id.new_pin);
        // ViewModelProvider scopes the view model to this activity, so the same instance comes
        // back after a configuration change.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PaymentSendViewModel.class);
        // While loading is true the save button is disabled, which blocks a second submit during a
        // pending send.
        viewModel.loading.observe(this, loading -> findViewById(R.id.save_pin).setEnabled(!loading));
        viewModel.events.observe(this, event -> {
            if (event.type == PaymentSendEvent.SENT) {
                Toast.makeText(this, R.string.upi_pin_set, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, R.string.payments_pin_not_set, Toast.LENGTH_SHORT).show();
            }
        });
        // The PIN text is read at click time, so the latest field contents are sent.
        findViewById(R.id.save_pin).setOnClickListener(v -> viewModel.sendPin(account == null ? null : account.credentialId, pin.getText().toString()));
    }

    protected void setTitleText() {
        // Reads the account extra again and fills the title with its name and VPA.
        PaymentContact account = getIntent().getParcelableExtra("extra_bank_account");
        ((TextView) findViewById(R.id.reset_title)).setText(getString(R.string.upi_reset_pin_for, account.accountName, account.vpaId));
    }
}
