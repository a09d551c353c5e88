/*
 * Applies markup to a spannable text. Text between pairs of * becomes bold, then text between
 * pairs of _ becomes italic, and the marker characters are removed when stripMarkers is set. An
 * unmatched last marker stays as plain text, and nothing happens when formatting is false.
 */
package app.payments;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

public class PaymentDetailsFormatter {
    public void format(Context context, SpannableStringBuilder text, boolean formatting, boolean stripMarkers) {
        if (!formatting) {
            return;
        }
        style(text, '*', Typeface.BOLD, stripMarkers);
        style(text, '_', Typeface.ITALIC, stripMarkers);
    }

    private static void style(SpannableStringBuilder text, char marker, int style, boolean stripMarkers) {
        int start = indexOf(text, marker, 0);
        while (start >= 0) {
            int end = indexOf(text, marker, start + 1);
            if (end < 0) {
                return;
            }
            text.setSpan(new StyleSpan(style), start, end + 1, 0);
            if (stripMarkers) {
                // The closing marker is deleted first so that start stays valid. Example: for "a
                // *b* c" the span covers 2..5; the deletions leave "a b c" with the span on "b",
                // and end drops from 4 to 2, so the next search begins just after the styled text.
                text.delete(end, end + 1);
                text.delete(start, start + 1);
                end -= 2;
            }
            start = indexOf(text, marker, end + 1);
        }
    }

    private static int indexOf(CharSequence text, char c, int from) {
        for (int i = from; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }
}
