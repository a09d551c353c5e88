/*
 * Reads the entry_style preference, which defaults to "conversation", and tints chat bubble
 * drawables with the saved outgoing or incoming color.
 */
package com.brarevik.yo;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.brarevik.youbasha.others;

public class Conversation {

    public static String whichEntry() {
        return shp.getPrefString("entry_style", "conversation");
    }

    public static Drawable tintBubble(boolean mine, Drawable bubble) {
        int color = others.getColor(mine ? "ModBubbleOutColor" : "ModBubbleInColor", 0);
        if (bubble != null && color != 0) {
            // mutate gives this drawable its own state, so the filter does not spread to other
            // drawables that share it; the step is skipped when getColor returns 0, which means no
            // custom color is set.
            bubble = bubble.mutate();
            bubble.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        return bubble;
    }
}
