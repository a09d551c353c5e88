package com.brarevik;

import android.os.Bundle;
import android.widget.TextView;

import app.payments.DialogToastActivity;

public class PairedDevicesActivity extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.paired_devices_none);
        setContentView(text);
    }
}
