/*
 * Opens the preferences file named after the package plus _preferences, the same name Android uses
 * for default shared preferences; Android returns one cached instance per name.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private final Context context;

    public SharedPrefs(Context context) {
        this.context = context;
    }

    public SharedPreferences get() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
