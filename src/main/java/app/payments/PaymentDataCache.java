/*
 * Gives access to the app-private "payments" SharedPreferences through a held Context, and carries
 * a PaymentClock whose time is written into those preferences.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

public class PaymentDataCache {
    public final PaymentClock clock = new PaymentClock();
    private final Context context;

    public PaymentDataCache(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("payments", Context.MODE_PRIVATE);
    }
}
