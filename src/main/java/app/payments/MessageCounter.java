/*
 * Counts sent and received messages per jid in an in-memory map that is mirrored into
 * SharedPreferences. The map stays null until ensureLoaded runs, so ensureLoaded must be called
 * before recordMessage.
 */
package app.payments;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MessageCounter {
    public final SharedPreferences prefs;
    private Map<String, Integer> counts;

    public MessageCounter(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public synchronized void ensureLoaded() {
        if (counts == null) {
            counts = new HashMap<>();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                // Each stored value is read as an Integer, the type that recordMessage writes.
                counts.put(entry.getKey(), (Integer) entry.getValue());
            }
        }
    }

    public synchronized void recordMessage(JabberId jid, boolean sent) {
        // Keys are "sent/" or "received/" plus the raw jid. The first send to a jid gives 0 + 1 =
        // 1.
        String key = (sent ? "sent/" : "received/") + jid.getRawString();
        int count = counts.getOrDefault(key, 0) + 1;
        counts.put(key, count);
        prefs.edit().putInt(key, count).apply();
    }
}
