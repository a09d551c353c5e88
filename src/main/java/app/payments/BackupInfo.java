/*
 * Immutable holder of one backup directory.
 */
package app.payments;

import java.io.File;

public class BackupInfo {
    public final File directory;

    public BackupInfo(File directory) {
        this.directory = directory;
    }
}
