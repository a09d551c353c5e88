/*
 * Creates directories for stored files. prepareDirectory can also drop a ".nomedia" marker into
 * the folder, and createFile makes the parent directories before returning a File inside them.
 */
package app.payments;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.IOException;

public final class FileUtils {

    public static void prepareDirectory(File dir, boolean hideMedia) {
        // Goes on when the folder already exists or mkdirs creates it. Otherwise it logs and
        // returns without writing the marker.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("fileutils/prepare/failed " + dir);
            return;
        }
        if (hideMedia) {
            try {
                // createNewFile returns false, rather than throwing, when the marker already
                // exists, so repeated calls are harmless.
                new File(dir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.w("fileutils/prepare/nomedia " + dir, e);
            }
        }
    }

    public static File createFile(File dir, String name) {
        dir.mkdirs();
        return new File(dir, name);
    }
}
