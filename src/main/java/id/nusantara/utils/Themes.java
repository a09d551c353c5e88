package id.nusantara.utils;

import com.brarevik.R;
import com.brarevik.yo.yo;

/**
 * Theme values of the home UI.
 */
public class Themes {

    /** The list text colour for day or night mode. */
    public static int defaultTextColor() {
        return yo.getCtx().getColor(yo.isNightModeActive() ? R.color.text_night : R.color.text_day);
    }
}
