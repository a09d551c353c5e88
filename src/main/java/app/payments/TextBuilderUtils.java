/*
 * StringBuilder helpers that create a builder from a starting string, append while logging, and
 * concatenate varargs in order.
 */
package app.payments;

import com.whatsapp.util.Log;

public final class TextBuilderUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void appendAndLog(StringBuilder builder, String text) {
        builder.append(text);
        // Logs the whole accumulated text, not just the appended piece, so each call repeats the
        // earlier text.
        Log.w(builder.toString());
    }

    public static String joinStrings(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }
}
