/*
 * Reads push_name from the default shared preferences, or an empty string when it is unset.
 */
package id.nusantara.delight;

import android.preference.PreferenceManager;

import com.brarevik.yo.yo;

public class Config {
    public static String getMyName() {
        return PreferenceManager.getDefaultSharedPreferences(yo.getCtx()).getString("push_name", "");
    }
}
