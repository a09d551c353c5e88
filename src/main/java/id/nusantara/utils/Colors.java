/*
 * Color lookups. The FAB, accent and action bar title colors come from preferences with resource
 * defaults, and the FAB falls back to the accent color. getTitleColor picks black or white to
 * stand out on a given background.
 */
package id.nusantara.utils;

import android.graphics.Color;

import com.brarevik.R;
import com.brarevik.yo.yo;

public class Colors {

    public static int defaultTitleColor() {
        return yo.getCtx().getColor(R.color.title_default);
    }

    public static int warnaFab() {
        return Prefs.getInt("key_fab_color", warnaAksen());
    }

    public static int getActionBarTitleColor() {
        return Prefs.getInt("key_actionbar_title", defaultTitleColor());
    }

    public static int getTitleColor(int background) {
        // Luminance above 0.5 gives black, otherwise white; pure white, with luminance 1, gives
        // black.
        return Color.luminance(background) > 0.5f ? Color.BLACK : Color.WHITE;
    }

    public static int warnaAksen() {
        return Prefs.getInt("key_accent_color", yo.getCtx().getColor(R.color.primary));
    }
}
