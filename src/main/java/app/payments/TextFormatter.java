/*
 * Passes text through BidiFormatter.unicodeWrap for the given locale when wrap is true, isolating
 * its direction; otherwise returns it unchanged.
 */
package app.payments;

import androidx.core.text.BidiFormatter;

import java.util.Locale;

public class TextFormatter {
    public final Locale locale;

    public TextFormatter(Locale locale) {
        this.locale = locale;
    }

    public String formatText(String text, Locale locale, boolean wrap) {
        return wrap ? BidiFormatter.getInstance(locale).unicodeWrap(text) : text;
    }
}
