package app.payments;

import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class RetryCredentialOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public RetryCredentialOnClickListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 13 and retries through the helper; the activity stays open and its state is
     * kept.
     */
    public final void onClick(DialogInterface dialog, int i) {
        BaseActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 13);
        activity.retryHelper.retry();
    }
}
