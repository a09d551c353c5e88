/*
 * Returns the first web URL that the platform WEB_URL pattern finds, or null for null input or no
 * match.
 */
package app.payments;

import android.util.Patterns;

import java.util.regex.Matcher;

public final class TextNormalizer {

    public static String findUrl(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = Patterns.WEB_URL.matcher(text);
        return m.find() ? m.group() : null;
    }
}
