/*
 * Reads neomorphic style settings: an on/off flag that is off by default, tab and FAB corner sizes
 * stored as ints (defaults 12 and 28) and returned as floats, and the theme's default text color.
 */
package id.nusantara.neomorp;

import id.nusantara.utils.Prefs;

public class Neomorp {

    public static boolean isNeomorp() {
        return Prefs.getBoolean("key_neomorp", false);
    }

    public static float tabRoundedSize() {
        return Prefs.getInt("key_tab_rounded", 12);
    }

    public static float fabRoundedSize() {
        return Prefs.getInt("key_fab_rounded", 28);
    }

    public static int getNeomorphTextColor() {
        return id.nusantara.utils.Themes.defaultTextColor();
    }
}
