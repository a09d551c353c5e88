/*
 * Shows the message from the launching intent's "message" extra, with a close button handled by
 * SystemStatusCloseClickListener.
 */
package com.brarevik;

import android.os.Bundle;
import android.widget.TextView;

import app.payments.DialogToastActivity;
import app.payments.SystemStatusCloseClickListener;

public class SystemStatusActivity extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_status);
        ((TextView) findViewById(R.id.system_status_message)).setText(getIntent().getStringExtra("message"));
        findViewById(R.id.system_status_close).setOnClickListener(new SystemStatusCloseClickListener(this));
    }
}
