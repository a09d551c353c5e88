/*
 * Static gates for the registration check: whether a network is up, and whether the check is still
 * due.
 */
package app.payments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarevik.App;

public final class RegistrationChecks {

    public static boolean isAvailable() {
        NetworkInfo network = ((ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network counts as unavailable, and so does a network that exists but is
        // not connected.
        return network != null && network.isConnected();
    }

    public static boolean shouldRun(int state, AppSettings settings, FeatureFlags abProps) {
        // The check is due only in the VERIFIED state and only until the runner sets
        // registration_checked.
        return state == RegistrationState.VERIFIED && !settings.preferences.getBoolean("registration_checked", false);
    }
}
