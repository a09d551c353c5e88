/*
 * Locates backups under one root folder: media lives in Media and database files in Databases.
 */
package app.payments;

import java.io.File;
import java.io.IOException;

public class BackupManager {
    private final File root;

    public BackupManager(File root) {
        this.root = root;
    }

    public BackupInfo getBackupInfo() {
        return new BackupInfo(new File(root, "Media"));
    }

    /**
     * Returns the most recently modified regular file in Databases. A missing folder or one with
     * no files gives null, and a folder that exists but can't be listed throws IOException. On
     * equal times the file listed first wins.
     */
    public File getLatestBackupFile() throws IOException {
        File dir = new File(root, "Databases");
        File[] files = dir.exists() ? dir.listFiles() : new File[0];
        if (files == null) {
            throw new IOException("cannot list " + dir);
        }
        File latest = null;
        for (File file : files) {
            if (file.isFile() && (latest == null || file.lastModified() > latest.lastModified())) {
                latest = file;
            }
        }
        return latest;
    }
}
