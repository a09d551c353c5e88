package com.brarevik.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import com.brarevik.HomeActivity;
import com.brarevik.Main;
import com.brarevik.R;
import com.whatsapp.util.Log;

import java.io.File;
import java.io.IOException;

import app.payments.AppSettings;
import app.payments.AsyncTaskRunner;
import app.payments.BackupActivity;
import app.payments.BackupManager;
import app.payments.MessageVerifier;
import app.payments.RegisterNameCheckTask;
import app.payments.RegisterNameHolder;
import app.payments.RegisterNameInitClickListener;
import app.payments.RegisterNameNetworkTask;
import app.payments.RegisterNameRemoveProgressTask;
import app.payments.RegisterNameResetClickListener;
import app.payments.RegistrationClient;
import app.payments.RegistrationState;
import app.payments.RestoreBackupSizeTask;
import app.payments.SupportHelper;
import app.payments.VerifyRestoreClickListener;

public class RegisterName extends BackupActivity {
    public RegistrationState registrationState;
    public RegistrationState dataStore;
    public AppSettings settings;
    public RegistrationClient networkManager;
    public final SupportHelper contactSupport = new SupportHelper();
    public MessageVerifier restoreController;
    public BackupManager backupManager;
    public View restoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_name);
        registrationState = new RegistrationState(this);
        dataStore = registrationState;
        settings = new AppSettings(this);
        networkManager = new RegistrationClient();
        backupManager = backupFiles;
        restoreController = new MessageVerifier(this, toastHandler, backupFiles, getDatabasePath("msgstore.db"));
        findViewById(R.id.register_name_support).setOnClickListener(new RegisterNameInitClickListener(new RegisterNameHolder(this)));
        findViewById(R.id.register_name_done).setOnClickListener(v -> done());
        findViewById(R.id.register_name_done).setEnabled(false);
        ((EditText) findViewById(R.id.register_name_input)).addTextChangedListener(
                new app.payments.SendButtonWatcher(findViewById(R.id.register_name_done)));
        showDialog(0);
        AsyncTaskRunner.execute(() -> {
            new RegisterNameNetworkTask(this).run();
            globalUi.handler.post(new RegisterNameRemoveProgressTask(this));
            globalUi.handler.post(() -> {
                if (registrationState.state == RegistrationState.NEW) {
                    showDialog(1);
                } else {
                    restoreController.startVerify(false, false);
                }
            });
        });
    }

    public void resetRegistration() {
        registrationState.reset();
        startActivity(new Intent(this, Main.class));
        finish();
    }

    private void done() {
        String name = ((EditText) findViewById(R.id.register_name_input)).getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        settings.preferences.edit().putString("push_name", name).apply();
        new RegisterNameCheckTask(this).run();
        registrationState.setState(RegistrationState.REGISTERED);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                ProgressDialog progress = new ProgressDialog(this);
                progress.setMessage(getString(R.string.register_name_init));
                progress.setCancelable(false);
                return progress;
            case 1:
                return new AlertDialog.Builder(this).setMessage(R.string.register_name_reset).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new RegisterNameResetClickListener(this)).create();
            case 106:
                restoreView = getLayoutInflater().inflate(R.layout.restore_backup, null);
                AsyncTaskRunner.execute(new RestoreBackupSizeTask(this, backupDate()));
                return new AlertDialog.Builder(this).setTitle(R.string.restore_title).setView(restoreView).setCancelable(false)
                        .setPositiveButton(R.string.restore, new VerifyRestoreClickListener(restoreController))
                        .setNegativeButton(R.string.restore_skip, (d, which) -> restoreController.finish(false)).create();
            default:
                return super.onCreateDialog(id);
        }
    }

    private String backupDate() {
        try {
            File latest = backupFiles.getLatestBackupFile();
            return latest == null ? "" : DateFormat.getMediumDateFormat(this).format(latest.lastModified());
        } catch (IOException e) {
            Log.e("registername/backupdate", e);
            return "";
        }
    }
}
