/*
 * Reports the outcome of making the payment method at one list position the default. Request and
 * response errors share handleError, which notifies the optional listener, dismisses progress and
 * shows a mapped or fallback message. Success notifies the listener with a null error and switches
 * the settings screen's default row to its starred, already-default state.
 */
package app.payments;

import com.brarevik.R;
import com.whatsapp.util.Log;

public class SetDefaultMethodCallback implements PaymentNetworkCallback {
    public final PaymentErrorMapper errorMapper;
    public final PaymentMethodUpdateListener listener;
    public final PaymentSettingsActivity paymentSettings;
    public final int position;

    public SetDefaultMethodCallback(PaymentSettingsActivity paymentSettingsActivity, PaymentMethodUpdateListener paymentMethodUpdateListener, int position, PaymentErrorMapper paymentErrorMapper) {
        this.paymentSettings = paymentSettingsActivity;
        this.listener = paymentMethodUpdateListener;
        this.position = position;
        this.errorMapper = paymentErrorMapper;
    }

    /**
     * Accepts a null error: the listener still receives null and progress is dismissed, but no
     * message is shown.
     */
    public final void handleError(PaymentNetworkError paymentNetworkError) {
        int messageId;
        PaymentMethodUpdateListener paymentMethodUpdateListener = this.listener;
        if (paymentMethodUpdateListener != null) {
            paymentMethodUpdateListener.onMethodUpdated(this.position, paymentNetworkError);
        }
        this.paymentSettings.dismissProgress();
        if (paymentNetworkError != null) {
            PaymentErrorMapper paymentErrorMapper = this.errorMapper;
            // Zero means no mapped message, whether the mapper is absent or returned 0; for
            // example, a code the mapper maps to 0 shows payment_method_cannot_be_set_default.
            int mappedId = 0;
            if (paymentErrorMapper != null) {
                mappedId = paymentErrorMapper.mapError(paymentNetworkError.code, null);
            }
            PaymentSettingsActivity paymentSettingsActivity = this.paymentSettings;
            if (mappedId != 0) {
                messageId = mappedId;
            } else {
                messageId = R.string.payment_method_cannot_be_set_default;
            }
            paymentSettingsActivity.showMessage(messageId);
        }
    }

    @Override
    public void onRequestError(PaymentNetworkError paymentNetworkError) {
        Log.w("PAY: setDefault/onRequestError. paymentNetworkError: " + paymentNetworkError);
        handleError(paymentNetworkError);
    }

    @Override
    public void onResponseError(PaymentNetworkError paymentNetworkError) {
        Log.w("PAY: setDefault/onResponseError. paymentNetworkError: " + paymentNetworkError);
        handleError(paymentNetworkError);
    }

    @Override
    public void onSuccess(PaymentResult paymentResult) {
        Log.i("PAY: setDefault Success");
        PaymentMethodUpdateListener paymentMethodUpdateListener = this.listener;
        if (paymentMethodUpdateListener != null) {
            paymentMethodUpdateListener.onMethodUpdated(this.position, null);
        }
        this.paymentSettings.defaultIcon.setImageResource(R.drawable.ic_settings_starred);
        PaymentSettingsActivity paymentSettingsActivity = this.paymentSettings;
        paymentSettingsActivity.defaultLabel.setText(paymentSettingsActivity.stringResolver.getString(R.string.default_payment_method_set));
        // Removing the click listener leaves the default row with no click handler once it shows
        // the default state.
        this.paymentSettings.defaultRow.setOnClickListener(null);
        this.paymentSettings.dismissProgress();
        this.paymentSettings.showMessage(R.string.payment_method_set_as_default);
    }
}
