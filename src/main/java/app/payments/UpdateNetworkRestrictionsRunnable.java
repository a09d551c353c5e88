/*
 * Reads the current network restrictions from the VoIP preferences and passes them to
 * Voip.updateNetworkRestrictions, so each run applies the value stored at that moment.
 */
package app.payments;

import com.whatsapp.voipcalling.Voip;

public final class UpdateNetworkRestrictionsRunnable implements Runnable {
    private final NetworkRestrictionsHolder holder;

    public UpdateNetworkRestrictionsRunnable(NetworkRestrictionsHolder networkRestrictionsHolder) {
        this.holder = networkRestrictionsHolder;
    }

    public final void run() {
        Voip.updateNetworkRestrictions(this.holder.voipPreferences.getNetworkRestrictions());
    }
}
