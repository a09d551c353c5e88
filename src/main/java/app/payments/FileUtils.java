package app.payments;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.IOException;

/** Helpers for the app's folders. */
public final class FileUtils {

    /** Makes the folder if it is missing; with hideMedia, a .nomedia file keeps its media out of galleries. */
    public static void prepareDirectory(File dir, boolean hideMedia) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("fileutils/prepare/failed " + dir);
            return;
        }
        if (hideMedia) {
            try {
                new File(dir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.w("fileutils/prepare/nomedia " + dir, e);
            }
        }
    }

    /** A file of that name in the folder, which is made when missing. */
    public static File createFile(File dir, String name) {
        dir.mkdirs();
        return new File(dir, name);
    }
}
