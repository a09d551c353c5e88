package com.brarevik;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.registration.EULA;
import com.brarevik.yo.yo;

import app.payments.DialogToastActivity;
import app.payments.RegistrationState;

public class Main extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean registered = new RegistrationState(this).state == RegistrationState.REGISTERED;
        startActivity(registered ? yo.notifIn(new Intent(this, HomeActivity.class)) : new Intent(this, EULA.class));
        if (getPackageName().equals(android.provider.Telephony.Sms.getDefaultSmsPackage(this))) {
            startActivity(new Intent(this, SmsDefaultAppWarning.class));
        }
        finish();
    }
}
