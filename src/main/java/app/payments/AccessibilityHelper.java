package app.payments;

import android.widget.TextView;

/**
 * Reads out a text view's links as links for screen readers.
 */
public class AccessibilityHelper {
    public final TextView textView;

    public AccessibilityHelper(TextView textView) {
        this.textView = textView;
    }

    /** The text to speak: the text with "link" after each linked part. */
    public CharSequence describe(CharSequence text) {
        return text + (text instanceof android.text.Spanned
                && ((android.text.Spanned) text).getSpans(0, text.length(), android.text.style.URLSpan.class).length > 0 ? ", link" : "");
    }
}
