package app.payments;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import java.util.List;

/**
 * Turns parts of a text into links.
 */
public final class TextLinkifier {
    /**
     * Links the text to the first of urls in the given colour; clickListener, when given, is
     * called instead of opening the url.
     */
    public static CharSequence linkify(String text, List<String> urls, int color, android.view.View.OnClickListener clickListener) {
        SpannableString result = new SpannableString(text);
        if (urls != null && !urls.isEmpty()) {
            result.setSpan(clickListener == null ? new URLSpan(urls.get(0)) : new android.text.style.ClickableSpan() {
                @Override
                public void onClick(android.view.View view) {
                    clickListener.onClick(view);
                }
            }, 0, text.length(), 0);
        }
        result.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        return result;
    }
}
