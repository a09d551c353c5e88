/*
 * Handles the reply to a payment method lookup for one credential id started from the card details
 * screen. Both outcomes first dismiss the progress indicator. An error shows a code-specific
 * dialog or a fallback message. A found method updates the screen and may launch verification with
 * request code 1.
 */
package app.payments;

import android.app.AlertDialog;
import android.content.Intent;

import com.brarevik.R;
import com.whatsapp.util.Log;

public class PaymentCardVerifier implements PaymentMethodLookupCallback {
    public final String credentialId;
    public final PaymentCardDetailsActivity activity;

    public PaymentCardVerifier(PaymentCardDetailsActivity paymentCardDetailsActivity, String credentialId) {
        this.activity = paymentCardDetailsActivity;
        this.credentialId = credentialId;
    }

    @Override
    public void onRequestError(PaymentNetworkError paymentNetworkError) {
        this.activity.dismissProgress();
        AlertDialog errorDialog = new PaymentDialogBuilder(this.activity.stringResolver).createErrorDialog(this.activity, paymentNetworkError.code, null, null);
        // createErrorDialog returns null when it has no dialog for this code; only then is the
        // error logged with the credential id and the fallback message shown.
        if (errorDialog != null) {
            errorDialog.show();
            return;
        }
        StringBuilder message = Logger.newBuilder("PAY: PaymentCardDetailsActivity/verifyPaymentMethodButtonOnClickListener/get-method/credential-id=");
        message.append(this.credentialId);
        message.append(", unhandled error=");
        message.append(paymentNetworkError);
        Log.e(message.toString());
        this.activity.showMessage(R.string.payment_verify_card_error);
    }

    @Override
    public void onGetMethod(PaymentContact paymentContact) {
        this.activity.dismissProgress();
        if (paymentContact == null) {
            StringBuilder message = Logger.newBuilder("PAY: PaymentCardDetailsActivity get-method: credential-id=");
            message.append(this.credentialId);
            message.append(" null method");
            Log.e(message.toString());
            this.activity.showMessage(R.string.payment_verify_card_error);
        } else {
            PaymentSettingsActivity settingsActivity = this.activity;
            // The second argument is true only when the activity had no selected method before
            // this update.
            settingsActivity.updateMethod(paymentContact, settingsActivity.selectedMethod == null);
            Intent verifyIntent = this.activity.getVerifyIntent(paymentContact);
            // With a null intent nothing is launched and the flow ends after the update.
            if (verifyIntent != null) {
                this.activity.startForResult(verifyIntent, 1);
            }
        }
    }
}
