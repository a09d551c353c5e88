package com.brarevik;

import android.os.Bundle;
import android.widget.TextView;

import app.payments.DialogToastActivity;

public class ContactPickerHelp extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.contact_picker_help);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.contact_picker_help_text);
        setContentView(text);
    }
}
