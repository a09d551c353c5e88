/*
 * Reads and writes an integer network-restriction setting in the private "voip" preferences file,
 * defaulting to 0 when unset.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarevik.App;

public class VoipPreferences {
    public static final String KEY_NETWORK_RESTRICTIONS = "voip_low_data_usage";
    public final SharedPreferences prefs;

    public VoipPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static VoipPreferences getInstance() {
        // Each call builds a new wrapper, but all of them share the same preferences file.
        return new VoipPreferences(App.instance.getSharedPreferences("voip", Context.MODE_PRIVATE));
    }

    public int getNetworkRestrictions() {
        return prefs.getInt(KEY_NETWORK_RESTRICTIONS, 0);
    }

    public void setNetworkRestrictions(int restrictions) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putInt(KEY_NETWORK_RESTRICTIONS, restrictions).apply();
    }
}
