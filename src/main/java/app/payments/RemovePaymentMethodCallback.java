/*
 * Reports the outcome of removing the payment method at one list position. Each of the three
 * outcomes notifies the optional listener with that position, dismisses the settings screen's
 * progress indicator and shows a message. Success passes a null error to the listener. Request and
 * response errors pass the error and differ only in how they are logged.
 */
package app.payments;

import com.brarevik.R;
import com.whatsapp.util.Log;

public class RemovePaymentMethodCallback implements PaymentNetworkCallback {
    public final PaymentMethodUpdateListener listener;
    public final PaymentSettingsActivity paymentSettings;
    public final int position;

    public RemovePaymentMethodCallback(PaymentSettingsActivity paymentSettingsActivity, PaymentMethodUpdateListener paymentMethodUpdateListener, int position) {
        this.paymentSettings = paymentSettingsActivity;
        this.listener = paymentMethodUpdateListener;
        this.position = position;
    }

    @Override
    public void onRequestError(PaymentNetworkError paymentNetworkError) {
        Log.w("PAY: removePayment/onRequestError. paymentNetworkError: " + paymentNetworkError);
        PaymentMethodUpdateListener paymentMethodUpdateListener = this.listener;
        // The listener may be null, in which case only the progress and message steps run.
        if (paymentMethodUpdateListener != null) {
            paymentMethodUpdateListener.onMethodUpdated(this.position, paymentNetworkError);
        }
        this.paymentSettings.dismissProgress();
        this.paymentSettings.showMessage(R.string.payment_method_cannot_be_removed);
    }

    @Override
    public void onResponseError(PaymentNetworkError paymentNetworkError) {
        Logger.logWithValue("PAY: removePayment/onResponseError. paymentNetworkError: ", paymentNetworkError);
        PaymentMethodUpdateListener paymentMethodUpdateListener = this.listener;
        if (paymentMethodUpdateListener != null) {
            paymentMethodUpdateListener.onMethodUpdated(this.position, paymentNetworkError);
        }
        this.paymentSettings.dismissProgress();
        this.paymentSettings.showMessage(R.string.payment_method_cannot_be_removed);
    }

    @Override
    public void onSuccess(PaymentResult paymentResult) {
        Log.i("PAY: removePayment Success");
        PaymentMethodUpdateListener paymentMethodUpdateListener = this.listener;
        if (paymentMethodUpdateListener != null) {
            // Passing null as the error marks success for this position, while both error paths
            // pass the non-null error instead.
            paymentMethodUpdateListener.onMethodUpdated(this.position, null);
        }
        this.paymentSettings.dismissProgress();
        this.paymentSettings.showMessage(R.string.payment_method_is_removed);
    }
}
