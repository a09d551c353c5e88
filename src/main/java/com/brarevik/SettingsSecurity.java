package com.brarevik;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.payments.AppSettings;
import app.payments.DialogToastActivity;
import app.payments.OpenPairedDevicesClickListener;
import app.payments.SecurityNotificationsListener;
import app.payments.SecurityPrefs;
import app.payments.SwitchToggleListener;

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
        SwitchCompat lock = findViewById(R.id.security_app_lock_switch);
        lock.setChecked(settings.preferences.getBoolean("app_lock", false));
        lock.setOnCheckedChangeListener((b, on) -> settings.preferences.edit().putBoolean("app_lock", on).apply());
        findViewById(R.id.security_app_lock).setOnClickListener(new SwitchToggleListener(lock));
        findViewById(R.id.security_linked_devices).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.security_linked_devices_info)
                .setPositiveButton(R.string.security_linked_devices, new OpenPairedDevicesClickListener(this))
                .setNegativeButton(android.R.string.cancel, null).show());
    }
}
