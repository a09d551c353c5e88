/*
 * Payments count as enabled once the stored payments_tos_accepted_time is non-zero; a missing key
 * reads as 0, which means disabled.
 */
package app.payments;

public class PaymentFeatureGate {
    private final PaymentDataCache cache;

    public PaymentFeatureGate(PaymentDataCache cache) {
        this.cache = cache;
    }

    public boolean isEnabled() {
        return cache.getSharedPreferences().getLong("payments_tos_accepted_time", 0L) != 0L;
    }
}
