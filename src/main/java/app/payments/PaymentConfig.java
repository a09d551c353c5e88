/*
 * Holds the payment currency code. The shared INSTANCE uses INR, which other code reads through
 * providerInfo.value.
 */
package app.payments;

public class PaymentConfig {

    public static final PaymentConfig INSTANCE = new PaymentConfig("INR");
    public final ProviderInfo providerInfo;

    public PaymentConfig(String currency) {
        this.providerInfo = new ProviderInfo(currency);
    }

    public static class ProviderInfo {
        /**
         * The currency code string.
         */
        public final String value;

        public ProviderInfo(String value) {
            this.value = value;
        }
    }
}
