package app.payments;

import android.content.Context;

/**
 * The UPI keys and tokens this device registered with the user's bank app.
 */
public class PaymentKeyStore {
    private final Context context;

    public PaymentKeyStore(Context context) {
        this.context = context;
    }

    public void deleteKeys() {
        context.getSharedPreferences("upi_keys", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
