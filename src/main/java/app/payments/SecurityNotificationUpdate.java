/*
 * Sends the security-notification setting for the stored address to the server and logs a warning
 * when the call fails.
 */
package app.payments;

import com.whatsapp.util.Log;

public class SecurityNotificationUpdate implements Runnable {
    private final SecurityPrefs prefs;
    private final boolean enabled;

    public SecurityNotificationUpdate(SecurityPrefs prefs, boolean enabled) {
        this.prefs = prefs;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (!prefs.client.setSecurityNotifications(prefs.jid, enabled)) {
            // A failure is only logged; nothing is retried or rolled back.
            Log.w("securitynotifications/update/failed " + prefs.jid);
        }
    }
}
