package app.payments;

import android.content.Context;

/** The account's security settings as the server keeps them. */
public class SecurityPrefs {
    final RegistrationClient client = new RegistrationClient();
    final String jid;

    public SecurityPrefs(Context context) {
        jid = new RegistrationState(context).jid;
    }
}
