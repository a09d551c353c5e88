package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's settings, in the app's default preferences. */
public class AppSettings {
    public final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }
}
