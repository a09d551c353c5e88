package app.payments;

import android.os.Bundle;

import java.io.File;

/** A screen that works with the local backups, kept under the app's files in "backups". */
public class BackupActivity extends DialogToastActivity {
    public BackupManager backupFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backupFiles = new BackupManager(new File(getFilesDir(), "backups"));
    }
}
