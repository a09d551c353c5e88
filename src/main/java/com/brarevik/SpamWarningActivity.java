package com.brarevik;

import android.os.Bundle;

import app.payments.DialogToastActivity;
import app.payments.FaqLinkBuilder;
import app.payments.SpamWarningLinkListener;

public class SpamWarningActivity extends DialogToastActivity {
    public final FaqLinkBuilder linkBuilder = new FaqLinkBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spam_warning);
        findViewById(R.id.spam_learn_more).setOnClickListener(new SpamWarningLinkListener(this, getIntent().getStringExtra("url")));
    }
}
