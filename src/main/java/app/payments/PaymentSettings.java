/*
 * Lazily builds one process-wide PaymentSettings. Its localId is a random UUID kept in the
 * "payments" shared preferences under local_id, so the same id survives restarts.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PaymentSettings {

    public static PaymentSettings defaultSettings;
    public final String localId;

    private PaymentSettings(String localId) {
        this.localId = localId;
    }

    /**
     * Synchronized so concurrent first calls create only one instance and one UUID; later calls
     * return the cached instance and ignore context.
     */
    public static synchronized PaymentSettings load(Context context) {
        if (defaultSettings == null) {
            SharedPreferences prefs = context.getSharedPreferences("payments", Context.MODE_PRIVATE);
            String localId = prefs.getString("local_id", null);
            if (localId == null) {
                localId = UUID.randomUUID().toString();
                // apply() writes in the background; the in-memory value is used right away.
                prefs.edit().putString("local_id", localId).apply();
            }
            defaultSettings = new PaymentSettings(localId);
        }
        return defaultSettings;
    }
}
