/*
 * Opens the private preferences file named packageName_preferences, the same file that Android's
 * default shared preferences use.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    public final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
