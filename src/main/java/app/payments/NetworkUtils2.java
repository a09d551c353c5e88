/*
 * Reads the global airplane-mode setting.
 */
package app.payments;

import android.content.Context;
import android.provider.Settings;

public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    public static boolean isAirplaneModeOn(Context context) {
        // An unset value defaults to 0, which reads as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
