/*
 * Reads the key_delta_home flag, which is off by default.
 */
package id.nusantara.value;

import id.nusantara.utils.Prefs;

public class Config {

    public static boolean isDeltaHome() {
        return Prefs.getBoolean("key_delta_home", false);
    }
}
