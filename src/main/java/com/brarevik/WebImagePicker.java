/*
 * Shows a single EditText filled from the intent's "query" extra as the whole screen.
 */
package com.brarevik;

import android.os.Bundle;
import android.widget.EditText;

import app.payments.DialogToastActivity;

public class WebImagePicker extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setText(getIntent().getStringExtra("query"));
        setContentView(query);
    }
}
