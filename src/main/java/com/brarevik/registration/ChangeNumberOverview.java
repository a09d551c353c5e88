/*
 * Entry screen for a number change. It opens the payment database, runs a refresh task against
 * this activity once during creation, and links to the notify-contacts screen and the ChangeNumber
 * screen.
 */
package com.brarevik.registration;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.R;

import app.payments.ChangeNumberOverviewRefreshTask;
import app.payments.DialogToastActivity;
import app.payments.PaymentDatabase;

public class ChangeNumberOverview extends DialogToastActivity {
    public PaymentDatabase paymentDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_number_overview);
        paymentDatabase = PaymentDatabase.getInstance(this);
        // run() is called directly, so the task runs synchronously on the main thread during
        // onCreate.
        new ChangeNumberOverviewRefreshTask(this).run();
        findViewById(R.id.change_number_overview_notify).setOnClickListener(v -> startActivity(new Intent(this, ChangeNumberNotifyContacts.class)));
        findViewById(R.id.change_number_overview_next).setOnClickListener(v -> startActivity(new Intent(this, ChangeNumber.class)));
    }
}
