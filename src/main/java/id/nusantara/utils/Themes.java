/*
 * Colors chosen by yo.isNightModeActive on each call: the text color comes from resources, and the
 * window and dialog backgrounds from fixed ARGB values.
 */
package id.nusantara.utils;

import com.brarevik.R;
import com.brarevik.yo.yo;

public class Themes {

    public static int defaultTextColor() {
        return yo.getCtx().getColor(yo.isNightModeActive() ? R.color.text_night : R.color.text_day);
    }

    public static int getWindowBackground() {
        return yo.isNightModeActive() ? 0xFF121212 : 0xFFFFFFFF;
    }

    public static int dialogBackground() {
        return yo.isNightModeActive() ? 0xFF2C2C2C : 0xFFF0F0F0;
    }
}
