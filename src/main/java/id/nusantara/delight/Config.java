package id.nusantara.delight;

import android.preference.PreferenceManager;

import com.brarevik.yo.yo;

public class Config {
    /** The profile name given at registration. */
    public static String getMyName() {
        return PreferenceManager.getDefaultSharedPreferences(yo.getCtx()).getString("push_name", "");
    }
}
