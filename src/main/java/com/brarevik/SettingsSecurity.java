package com.brarevik;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.CompoundButton;

import app.payments.AppSettings;
import app.payments.DialogToastActivity;
import app.payments.OpenPairedDevicesClickListener;
import app.payments.SecurityNotificationsListener;
import app.payments.SecurityPrefs;

public class SettingsSecurity extends DialogToastActivity {
    public AppSettings settings;
    public SecurityPrefs securityPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_security);
        settings = new AppSettings(this);
        securityPrefs = new SecurityPrefs(this);
        CompoundButton notifications = findViewById(R.id.security_notifications_switch);
        notifications.setChecked(settings.preferences.getBoolean("security_notifications", false));
        notifications.setOnCheckedChangeListener(new SecurityNotificationsListener(this));
        findViewById(R.id.security_linked_devices).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.security_linked_devices_info)
                .setPositiveButton(R.string.security_linked_devices, new OpenPairedDevicesClickListener(this))
                .setNegativeButton(android.R.string.cancel, null).show());
    }
}
