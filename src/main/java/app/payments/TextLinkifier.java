/*
 * Turns a string into spannable text colored across its full length and, when URLs are given,
 * linked as a whole.
 */
package app.payments;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import java.util.List;

public final class TextLinkifier {
    public static CharSequence linkify(String text, List<String> urls, int color, Object unused) {
        SpannableString result = new SpannableString(text);
        if (urls != null && !urls.isEmpty()) {
            // Only the first URL is used; the rest of the list is ignored.
            result.setSpan(new URLSpan(urls.get(0)), 0, text.length(), 0);
        }
        result.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        return result;
    }
}
