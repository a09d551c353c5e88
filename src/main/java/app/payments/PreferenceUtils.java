/*
 * Writes one int into the wrapped shared preferences and commits it asynchronously with apply.
 */
package app.payments;

public final class PreferenceUtils {

    public static void putInt(AppPreferences preferences, String key, int value) {
        preferences.sharedPreferences.edit().putInt(key, value).apply();
    }
}
