/*
 * Reads and writes one credential string in the app-private "payments" SharedPreferences file.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

public class CredentialProvider {

    private final SharedPreferences prefs;

    public CredentialProvider(Context context) {
        prefs = context.getSharedPreferences("payments", Context.MODE_PRIVATE);
    }

    public String getCredential() {
        // Returns null when no credential has been stored.
        return prefs.getString("credential", null);
    }

    public void setCredential(String credential) {
        // apply() updates the in-memory preferences at once, so getCredential sees the new value
        // right away, and writes to disk in the background.
        prefs.edit().putString("credential", credential).apply();
    }
}
