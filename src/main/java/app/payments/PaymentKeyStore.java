package app.payments;

import android.content.Context;

/** The UPI credential (keys and token) the payments server gave this device. */
public class PaymentKeyStore {
    private final Context context;

    public PaymentKeyStore(Context context) {
        this.context = context;
    }

    public void deleteKeys() {
        context.getSharedPreferences("payments", Context.MODE_PRIVATE).edit().remove("credential").apply();
    }
}
