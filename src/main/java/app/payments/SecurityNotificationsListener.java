/*
 * Saves the security notifications switch. Each change first writes the new value to shared
 * preferences with apply, which commits asynchronously. When settings sync is enabled, it also
 * queues a background update carrying the same value.
 */
package app.payments;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.brarevik.SettingsSecurity;

public final class SecurityNotificationsListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsSecurity settings;

    public SecurityNotificationsListener(SettingsSecurity settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsSecurity settingsActivity = this.settings;
        SharedPreferences.Editor editor = settingsActivity.settings.preferences.edit();
        editor.putBoolean("security_notifications", isChecked);
        editor.apply();
        // The local write happens regardless of this flag, so the preference stays current even
        // when sync is off.
        if (FeatureFlags.isSettingsSyncEnabled()) {
            SecurityPrefs prefs = settingsActivity.securityPrefs;
            AsyncTaskRunner.runInBackground(new SecurityNotificationUpdate(prefs, isChecked));
        }
    }
}
