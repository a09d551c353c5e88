/*
 * Stores a status privacy mode and a string list in a private preferences file named
 * status_privacy.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

public class StatusPrivacyManager {
    private final SharedPreferences prefs;

    public StatusPrivacyManager(Context context) {
        prefs = context.getSharedPreferences("status_privacy", Context.MODE_PRIVATE);
    }

    public void update(int mode, List<String> list) {
        // The list is saved as one comma-joined string; a null list is saved as an empty string,
        // the same as an empty list.
        prefs.edit().putInt("mode", mode).putString("list", list == null ? "" : TextUtils.join(",", list)).apply();
    }

    public int getMode() {
        // Returns 0 when no mode has been stored yet.
        return prefs.getInt("mode", 0);
    }
}
