/*
 * Mutable record of a file plus in-progress and sent flags, both false at first.
 */
package app.payments;

import java.io.File;

public class FileData {
    public File file;
    public boolean inProgress;
    public boolean sent;

    public FileData(File file) {
        this.file = file;
    }
}
