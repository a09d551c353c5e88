/*
 * Stores media visibility per chat in a private shared-preferences file called "media_visibility",
 * keyed by raw JID. A lazily created singleton opens the file through the application context.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarevik.App;

public class MediaVisibilityStore {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile MediaVisibilityStore instance;
    public final SharedPreferences prefs;

    public MediaVisibilityStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static MediaVisibilityStore getInstance() {
        if (instance == null) {
            synchronized (MediaVisibilityStore.class) {
                if (instance == null) {
                    instance = new MediaVisibilityStore(App.instance.getSharedPreferences("media_visibility", Context.MODE_PRIVATE));
                }
            }
        }
        return instance;
    }

    public MediaVisibilitySetting getSettings(String rawJid) {
        // A JID with no saved value reads as 0. Each call returns a new setting object, so changes
        // reach the file only through saveSettings.
        return new MediaVisibilitySetting(rawJid, prefs.getInt(rawJid, 0));
    }

    public void saveSettings(MediaVisibilitySetting setting) {
        // apply() writes asynchronously, but later reads through the same prefs object see the new
        // value at once.
        prefs.edit().putInt(setting.jid, setting.mediaVisibility).apply();
    }
}
