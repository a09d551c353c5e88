package app.payments;

import java.io.File;

/** Where a kind of backup is kept. */
public class BackupInfo {
    public final File directory;

    public BackupInfo(File directory) {
        this.directory = directory;
    }
}
