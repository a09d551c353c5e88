/*
 * Keeps network restrictions current by posting UpdateNetworkRestrictionsRunnable on the shared
 * handler once at construction, and again each time the restrictions key changes.
 */
package app.payments;

import android.content.SharedPreferences;

public class NetworkRestrictionsHolder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final VoipPreferences voipPreferences;

    public NetworkRestrictionsHolder(VoipPreferences voipPreferences) {
        this.voipPreferences = voipPreferences;
        voipPreferences.prefs.registerOnSharedPreferenceChangeListener(this);
        HandlerHolder.instance.handler.post(new UpdateNetworkRestrictionsRunnable(this));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Changes to other VoIP preference keys are ignored.
        if (VoipPreferences.KEY_NETWORK_RESTRICTIONS.equals(key)) {
            HandlerHolder.instance.handler.post(new UpdateNetworkRestrictionsRunnable(this));
        }
    }
}
