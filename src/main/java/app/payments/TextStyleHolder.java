/*
 * Maps a formatting marker to a span: '*' gives bold, '_' gives italic and '~' gives
 * strikethrough. Any other character gives null. Also holds the maximum text size, 48 by default,
 * which TextDrawable reads.
 */
package app.payments;

import android.graphics.Typeface;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public class TextStyleHolder {

    public Object createSpan(char marker) {
        switch (marker) {
            case '*':
                return new StyleSpan(Typeface.BOLD);
            case '_':
                return new StyleSpan(Typeface.ITALIC);
            case '~':
                return new StrikethroughSpan();
            default:
                return null;
        }
    }

    public float maxTextSize = 48f;
}
