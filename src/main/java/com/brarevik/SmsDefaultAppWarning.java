package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;

import app.payments.DialogToastActivity;
import app.payments.DismissOnBackKeyListener;
import app.payments.SmsDefaultResetListener;
import app.payments.SmsWarningAcceptListener;
import app.payments.SmsWarningCancelAltListener;
import app.payments.SmsWarningCancelListener;
import app.payments.SmsWarningDeclineListener;
import app.payments.SmsWarningKeepListener;
import app.payments.SmsWarningLaterListener;

public class SmsDefaultAppWarning extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showDialog(isDefault() ? 1 : 0);
        }
    }

    private boolean isDefault() {
        return getPackageManager().getPreferredActivities(new ArrayList<IntentFilter>(), new ArrayList<ComponentName>(), getPackageName()) > 0;
    }

    public void persistChoiceSwitch() {
        getSharedPreferences("sms_default", MODE_PRIVATE).edit().putString("choice", "switch").apply();
    }

    public void persistChoiceKeep() {
        getSharedPreferences("sms_default", MODE_PRIVATE).edit().putString("choice", "keep").apply();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setOnKeyListener(new DismissOnBackKeyListener(this));
        if (id == 1) {
            return builder.setMessage(R.string.sms_default_is_default).setPositiveButton(R.string.sms_default_switch, new SmsWarningAcceptListener(this))
                    .setNegativeButton(R.string.sms_default_keep, new SmsWarningKeepListener(this))
                    .setNeutralButton(R.string.sms_default_reset, new SmsDefaultResetListener(this))
                    .setOnCancelListener(new SmsWarningCancelListener(this)).create();
        }
        if (id == 0) {
            return builder.setMessage(R.string.sms_default_not_default).setPositiveButton(R.string.sms_default_switch, new SmsWarningDeclineListener(this))
                    .setNegativeButton(R.string.sms_default_later, new SmsWarningLaterListener(this))
                    .setOnCancelListener(new SmsWarningCancelAltListener(this)).create();
        }
        return super.onCreateDialog(id);
    }
}
