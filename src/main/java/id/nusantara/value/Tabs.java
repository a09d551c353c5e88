package id.nusantara.value;

import id.nusantara.utils.Prefs;

/**
 * Tab settings of the home UI.
 */
public class Tabs {

    /** True when the Delta home uses the mod's bottom bar. */
    public static boolean isYoBottomBar() {
        return Prefs.getBoolean("key_yo_bottombar", true);
    }
}
