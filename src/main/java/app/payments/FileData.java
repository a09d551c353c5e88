package app.payments;

import java.io.File;

/** The local file of a media message and whether it is being transferred. */
public class FileData {
    public File file;
    public boolean inProgress;
    public boolean sent;

    public FileData(File file) {
        this.file = file;
    }
}
