/*
 * Yes button of dialog 19 that deletes the stored keys and starts a retry, recording progress in
 * the activity's flags and retry counter.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.R;
import com.whatsapp.util.Log;

public final class RetryDeleteKeysOnClickListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    public RetryDeleteKeysOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int i) {
        BaseActivity activity = this.activity;
        activity.showProgress(R.string.register_wait_message);
        // keysDeleting and awaitingRetry are set, and retryCount is raised by one, before
        // deleteKeys and retry() are called, so the flags are already in place while that work
        // runs.
        activity.keysDeleting = true;
        ActivityHelper.removeDialog(activity, 19);
        activity.awaitingRetry = true;
        activity.retryCount += 1;
        Log.i("PAY: showUPIAppErrorAndConfirmRetry got yes; deleting tokens and keys");
        // Keys are deleted first, so retry() is called only after deleteKeys returns.
        activity.keyStore.deleteKeys();
        activity.retryHelper.retry();
    }
}
