/*
 * Static helpers for logging the current call stack and summing file sizes under a directory.
 */
package app.payments;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.FileFilter;

public final class AppUtils {

    /**
     * Skips the first skip frames, where frame 0 is logStack itself; a skip larger than the stack
     * logs nothing.
     */
    public static void logStack(int skip) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (int i = Math.min(skip, stack.length); i < stack.length; i++) {
            Log.i("  at " + stack[i]);
        }
    }

    /**
     * Recurses into subdirectories that pass the filter. A directory that listFiles cannot read
     * returns null and counts as 0.
     */
    public static long getDirectorySize(File dir, FileFilter filter) {
        File[] files = dir.listFiles(filter);
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirectorySize(file, filter) : file.length();
            }
        }
        return size;
    }
}
