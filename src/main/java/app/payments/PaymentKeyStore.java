/*
 * Removes the "credential" entry from the private "payments" preferences, the file
 * PaymentDataCache also opens; apply writes it to disk asynchronously.
 */
package app.payments;

import android.content.Context;

public class PaymentKeyStore {
    private final Context context;

    public PaymentKeyStore(Context context) {
        this.context = context;
    }

    public void deleteKeys() {
        context.getSharedPreferences("payments", Context.MODE_PRIVATE).edit().remove("credential").apply();
    }
}
