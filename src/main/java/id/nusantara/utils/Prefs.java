/*
 * Static access to shp.prefs for reading booleans and ints with defaults; the boolean write uses
 * commit, so it finishes before returning.
 */
package id.nusantara.utils;

import com.brarevik.yo.shp;

public class Prefs {

    public static boolean getBoolean(String key, boolean def) {
        return shp.prefs.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return shp.prefs.getInt(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        shp.prefs.edit().putBoolean(key, value).commit();
    }
}
