package id.nusantara.neomorp;

import id.nusantara.utils.Prefs;

/**
 * The neomorphic (soft shadow) look of the home UI.
 */
public class Neomorp {

    public static boolean isNeomorp() {
        return Prefs.getBoolean("key_neomorp", false);
    }
}
