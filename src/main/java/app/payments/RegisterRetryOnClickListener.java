/*
 * Retry button that dismisses its dialog, shows the registration wait message and requests a
 * credential again.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class RegisterRetryOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public RegisterRetryOnClickListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int i) {
        IndiaUpiPaymentActivity activity = this.activity;
        dialog.dismiss();
        activity.showProgress(R.string.register_wait_message);
        // The credential is read again at click time and passed with a null second argument.
        // Unlike ContinueOnClickListener, no emptiness check is made here.
        activity.requestCredential(activity.credentialProvider.getCredential(), null);
    }
}
