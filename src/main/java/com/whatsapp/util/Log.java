/*
 * Thin wrapper over android.util.Log that writes info, warning and error messages under one fixed
 * tag, with throwable overloads for warnings and errors.
 */
package com.whatsapp.util;

public final class Log {

    private static final String TAG = "brarevik";

    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }

    public static void w(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void w(String message, Throwable t) {
        android.util.Log.w(TAG, message, t);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        android.util.Log.e(TAG, message, t);
    }
}
