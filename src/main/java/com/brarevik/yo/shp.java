/*
 * Central access to four SharedPreferences files: the mod file (prefs, with modPrefs as an alias),
 * a private file, server properties and a light stock file. init must run before any getter
 * because every field starts null; setup calls it with yo.getCtx(). The private setters use
 * commit, so each write has reached disk when the call returns. fontName is read only in init, so
 * a changed title_font takes effect after init runs again.
 */
package com.brarevik.yo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

public class shp {

    public static final String MOD = "yo", PRIV = "yo_priv", SERVER = "server_props", STOCK = "com.brarevik_preferences_light";

    public static SharedPreferences prefs, modPrefs, privPrefs, serverPrefs, stockPrefsLight;
    /**
     * Both editors are created once in init and shared, and their changes stay pending until a
     * caller commits or applies them.
     */
    public static SharedPreferences.Editor serverEdit, stockEditLight;
    public static String fontName = "Default";

    public enum FontStyle {NORMAL, BOLD, ITALIC, BOLD_ITALIC}

    public static void setup() {
        init(yo.getCtx());
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences(MOD, Context.MODE_PRIVATE);
        // This is an alias for the same object, so writes through either name are seen by both.
        modPrefs = prefs;
        privPrefs = context.getSharedPreferences(PRIV, Context.MODE_PRIVATE);
        serverPrefs = context.getSharedPreferences(SERVER, Context.MODE_PRIVATE);
        serverEdit = serverPrefs.edit();
        stockPrefsLight = context.getSharedPreferences(STOCK, Context.MODE_PRIVATE);
        stockEditLight = stockPrefsLight.edit();
        // "Default" makes getTypeface use the platform's default family.
        fontName = prefs.getString("title_font", "Default");
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static String getPrefString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static int getPrefInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public static boolean getBooleanPriv(String key) {
        return getBooleanPriv(key, false);
    }

    public static boolean getBooleanPriv(String key, boolean def) {
        return privPrefs.getBoolean(key, def);
    }

    public static void setBooleanPriv(String key, boolean value) {
        // commit writes on the calling thread and blocks until the file is saved.
        privPrefs.edit().putBoolean(key, value).commit();
    }

    public static int getIntPriv(String key) {
        return privPrefs.getInt(key, 0);
    }

    public static void setIntPriv(String key, int value) {
        privPrefs.edit().putInt(key, value).commit();
    }

    public static long getLongPriv(String key, long def) {
        return privPrefs.getLong(key, def);
    }

    public static String getStringPriv(String key) {
        return getStringPriv(key, "");
    }

    public static String getStringPriv(String key, String def) {
        return privPrefs.getString(key, def);
    }

    public static void setStringPriv(String key, String value) {
        privPrefs.edit().putString(key, value).commit();
    }

    public static void removePrivKey(String key) {
        privPrefs.edit().remove(key).commit();
    }

    public static Typeface getTypeface(FontStyle style) {
        // A null family selects the default family. The ordinal maps NORMAL through BOLD_ITALIC to
        // 0 through 3, which matches Typeface.NORMAL, BOLD, ITALIC and BOLD_ITALIC, so the enum
        // order must not change.
        return Typeface.create("Default".equals(fontName) ? null : fontName, style.ordinal());
    }
}
