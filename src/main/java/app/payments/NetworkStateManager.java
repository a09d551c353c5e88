/*
 * Reports whether the device has a connected active network.
 */
package app.payments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateManager {
    public final Context context;

    public NetworkStateManager(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public boolean isConnected() {
        // Gives the same answer as isNetworkAvailable.
        return isNetworkAvailable();
    }
}
