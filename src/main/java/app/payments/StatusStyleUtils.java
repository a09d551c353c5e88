/*
 * Style tables for text statuses: a fixed list of background colors, font ids 0 to 4, a linear
 * index lookup and the typeface for each font id.
 */
package app.payments;

import android.content.Context;
import android.graphics.Typeface;

public class StatusStyleUtils {
    public static final int[] COLORS = {0xFF8E24AA, 0xFF3949AB, 0xFF00897B, 0xFF43A047, 0xFFF4511E, 0xFF6D4C41};
    public static final int[] FONTS = {0, 1, 2, 3, 4};

    /**
     * Returns the index of the first match, or -1 when the value is absent; in FONTS, value 3
     * gives 3.
     */
    public static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static Typeface getTypeface(Context context, int font) {
        // Font 0 and any id outside 1 to 4 fall back to plain sans-serif.
        switch (font) {
            case 1:
                return Typeface.SERIF;
            case 2:
                return Typeface.MONOSPACE;
            case 3:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            case 4:
                return Typeface.create(Typeface.SERIF, Typeface.ITALIC);
            default:
                return Typeface.SANS_SERIF;
        }
    }
}
