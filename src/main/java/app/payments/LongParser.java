/*
 * Parses numbers leniently: surrounding whitespace is trimmed, and null or bad input returns the
 * caller's fallback.
 */
package app.payments;

public final class LongParser {

    public static long parseLong(String text, long fallback) {
        try {
            // " 42 " gives 42, while "4x" or null gives the fallback.
            return text == null ? fallback : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * An out-of-range value such as "99999999999" also throws NumberFormatException, so it returns
     * the fallback too.
     */
    public static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
