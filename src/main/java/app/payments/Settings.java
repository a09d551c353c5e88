/*
 * A lazily created shared holder for the message store settings preferences, exposing one boolean
 * schema flag that defaults to false.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    public static volatile Settings instance;
    public final SharedPreferences prefs;

    public Settings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static Settings getInstance() {
        // Double-checked locking: volatile makes the published instance visible to other threads,
        // and the second check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (Settings.class) {
                if (instance == null) {
                    instance = new Settings(com.brarevik.App.instance
                            .getSharedPreferences("msgstore_settings", Context.MODE_PRIVATE));
                }
            }
        }
        return instance;
    }

    public boolean isNewSchema() {
        return prefs.getBoolean("new_schema", false);
    }

    public void setNewSchema(boolean newSchema) {
        prefs.edit().putBoolean("new_schema", newSchema).apply();
    }
}
