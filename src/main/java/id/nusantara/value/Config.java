package id.nusantara.value;

import id.nusantara.utils.Prefs;

/** Which home the app shows: the Delta home (header, own tabs) or the mod's classic one. */
public class Config {

    public static boolean isDeltaHome() {
        return Prefs.getBoolean("key_delta_home", false);
    }
}
