/*
 * Formats amounts as currency and sets the visibility and enabled state of amount views.
 */
package app.payments;

import android.view.View;
import android.widget.Button;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class PaymentAmountFormatter {
    private final PaymentConfig config;

    public PaymentAmountFormatter(PaymentConfig config) {
        this.config = config;
    }

    public String format(PaymentAmount amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // The configured code, such as INR, must be a valid ISO 4217 code, or Currency.getInstance
        // throws IllegalArgumentException.
        format.setCurrency(Currency.getInstance(config.providerInfo.value));
        return format.format(amount.value);
    }

    public void bind(View container, View.OnClickListener request, PaymentTransaction transaction, Protocol protocol, boolean enabled) {
        // The container is hidden entirely when there is no click listener.
        container.setVisibility(request != null ? View.VISIBLE : View.GONE);
        container.setEnabled(enabled);
    }

    public void bindWithCancelButton(View container, View.OnClickListener request, PaymentTransaction transaction, Protocol protocol, boolean enabled, Button cancelButton) {
        bind(container, request, transaction, protocol, enabled);
        // The cancel button gets the same listener and enabled state.
        cancelButton.setOnClickListener(request);
        cancelButton.setEnabled(enabled);
    }
}
