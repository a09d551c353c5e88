/*
 * Partner support screen with phone, email and contact-form rows. The intent's phone, email,
 * partner_name and partner_url extras are pushed into a PartnerSupportViewModel. Each row's click
 * sends the view model action 0, 1 or 2, in that order.
 */
package com.brarevik.payments.ui.support;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import app.payments.DialogToastActivity;
import app.payments.PartnerSupportViewModel;
import app.payments.PartnerSupportViewModelFactory;
import app.payments.StringPair;
import com.brarevik.R;
import com.brarevik.payments.ui.widget.PaymentSupportRow;

public class IndonesiaPartnerSupportActivity extends DialogToastActivity {
    public PaymentSupportRow phoneRow;
    public PaymentSupportRow emailRow;
    public PaymentSupportRow contactFormRow;
    public PartnerSupportViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indonesia_partner_support);
        phoneRow = findViewById(R.id.phone_row);
        emailRow = findViewById(R.id.email_row);
        contactFormRow = findViewById(R.id.contact_form_row);
        // The provider returns the same view model after the activity is recreated, but the values
        // below are set again from the intent on every onCreate.
        viewModel = new ViewModelProvider(this, new PartnerSupportViewModelFactory(this)).get(PartnerSupportViewModel.class);
        // Missing extras are stored as null values in the view model.
        viewModel.phoneNumber.setValue(getIntent().getStringExtra("phone"));
        viewModel.emailAddress.setValue(getIntent().getStringExtra("email"));
        // The partner name and URL travel together as one pair value.
        viewModel.partnerSupport.setValue(new StringPair(getIntent().getStringExtra("partner_name"), getIntent().getStringExtra("partner_url")));
        phoneRow.setOnClickListener(v -> viewModel.dispatchAction(0));
        emailRow.setOnClickListener(v -> viewModel.dispatchAction(1));
        contactFormRow.setOnClickListener(v -> viewModel.dispatchAction(2));
    }
}
