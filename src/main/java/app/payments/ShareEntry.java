/*
 * Pairs a file to share with its optional caption text.
 */
package app.payments;

import java.io.File;

public class ShareEntry {

    public final File file;

    public final String text;

    public ShareEntry(File file, String text) {
        this.file = file;
        this.text = text;
    }
}
