/*
 * Marks each listed link in the text with a URL span, then always passes the text to the callback,
 * even when links is null.
 */
package app.payments;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.widget.TextView;
import java.util.List;

public class SpannableHelper {
    public void apply(SpannableStringBuilder text, TextView view, List<String> links, SpannableCallback callback) {
        if (links != null) {
            String plain = text.toString();
            for (String link : links) {
                // Only the first occurrence is marked: in "a.io or a.io" the span covers 0 to 4,
                // and a link not found is skipped.
                int at = plain.indexOf(link);
                if (at >= 0) {
                    text.setSpan(new URLSpan(link), at, at + link.length(), 0);
                }
            }
        }
        callback.onSpannable(text);
    }
}
