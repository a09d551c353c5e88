/*
 * Reads the registered address once, at construction, and creates its own registration client.
 */
package app.payments;

import android.content.Context;

public class SecurityPrefs {
    final RegistrationClient client = new RegistrationClient();
    final String jid;

    public SecurityPrefs(Context context) {
        jid = new RegistrationState(context).jid;
    }
}
