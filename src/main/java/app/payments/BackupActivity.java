/*
 * Creates its BackupManager in onCreate, rooted at a backups folder inside the app's private files
 * directory.
 */
package app.payments;

import android.os.Bundle;

import java.io.File;

public class BackupActivity extends DialogToastActivity {
    public BackupManager backupFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backupFiles = new BackupManager(new File(getFilesDir(), "backups"));
    }
}
