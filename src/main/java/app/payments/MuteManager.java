/*
 * Stores per-jid mute end times in the "mute" preferences file, keyed by raw jid.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

import com.whatsapp.jid.Jid;
import com.whatsapp.util.Log;

public class MuteManager {

    /**
     * currentTimeMillis never exceeds Long.MAX_VALUE, so a mute with this value lasts until
     * unmute.
     */
    public static final long FOREVER = Long.MAX_VALUE;
    private final SharedPreferences preferences;

    public MuteManager(Context context) {
        preferences = context.getSharedPreferences("mute", Context.MODE_PRIVATE);
    }

    public void mute(Jid jid, long until) {
        preferences.edit().putLong(jid.getRawString(), until).apply();
    }

    public void unmute(Jid jid, boolean byUser) {
        Log.i("mute/unmute " + jid + " byUser=" + byUser);
        preferences.edit().remove(jid.getRawString()).apply();
    }

    public boolean isMuted(Jid jid) {
        // A missing key reads as 0, which is never in the future. Muting until now + 3600000 lasts
        // one hour.
        return preferences.getLong(jid.getRawString(), 0) > System.currentTimeMillis();
    }
}
