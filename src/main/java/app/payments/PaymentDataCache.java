package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

/** The payments settings kept on the device, such as "payments_methods_last_sync_time". */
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
