/*
 * Parses an int after trimming whitespace, so " 42 " gives 42. Null, non-numeric or overflowing
 * text such as "99999999999" returns the default.
 */
package app.payments;

public final class DiagnosticsUtils {

    public static int parseInt(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
