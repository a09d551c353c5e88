package com.brarevik;

import android.os.Bundle;
import android.widget.RadioButton;

import app.payments.DialogToastActivity;
import app.payments.JobManagerHolder;
import app.payments.StatusPrivacyListSender;
import app.payments.StatusPrivacyManager;

public class StatusPrivacyActivity extends DialogToastActivity {
    public StatusPrivacyManager privacyManager;
    public final JobManagerHolder jobManagerHolder = new JobManagerHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_privacy);
        privacyManager = new StatusPrivacyManager(this);
        RadioButton contacts = findViewById(R.id.my_contacts_btn);
        contacts.setChecked(privacyManager.getMode() == 0);
        contacts.setOnClickListener(v -> {
            jobManagerHolder.manager.executor.execute(new StatusPrivacyListSender(this));
            setResult(RESULT_OK);
        });
    }
}
