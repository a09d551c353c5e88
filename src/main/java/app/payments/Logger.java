/*
 * Static logging and small view helpers. Several methods log a message string with a value
 * appended, and the rest wrap string building, a shared-preferences write and link clicking.
 */
package app.payments;

import android.widget.TextView;
import android.text.method.LinkMovementMethod;
import com.whatsapp.util.Log;

public class Logger {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void logWithValue(String message, Object value) {
        // logWithValue, d and logInfo all log at info level with the value appended, so a null
        // value prints as "null".
        Log.i(message + value);
    }

    public static void d(String message, Object value) {
        Log.i(message + value);
    }

    public static void putBoolean(android.content.SharedPreferences prefs, String key, boolean value) {
        // apply() writes to disk asynchronously and reports no failure to the caller.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void logInfo(String message, Object value) {
        Log.i(message + value);
    }

    public static void info(StringBuilder line, Object value) {
        // Appends to the caller's builder, so the caller sees the value added after this returns.
        line.append(value);
        Log.i(line.toString());
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    public static void enableLinks(TextView textView) {
        // Makes link spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
