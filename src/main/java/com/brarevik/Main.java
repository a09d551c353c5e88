package com.brarevik;

import android.content.Intent;
import android.os.Bundle;

import app.payments.DialogToastActivity;

/**
 * The launcher: opens the home screen and closes itself.
 */
public class Main extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
