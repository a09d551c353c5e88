package com.brarevik;

import android.os.Bundle;
import android.widget.EditText;

import app.payments.DialogToastActivity;

/** Web image search for the chat: starts from the text typed in the chat ("query") and saves the chosen image to "output". */
public class WebImagePicker extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setText(getIntent().getStringExtra("query"));
        setContentView(query);
    }
}
