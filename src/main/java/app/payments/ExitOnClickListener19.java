/*
 * Exit button for dialog 19. It removes the dialog, resets the retry flag, clears payment state
 * and then finishes the activity.
 */
package app.payments;

import android.content.DialogInterface;

public final class ExitOnClickListener19 implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    public ExitOnClickListener19(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 19);
        // Resets the flag that RetryDeleteKeysOnClickListener sets to true, so the flag is false
        // when the activity finishes.
        activity.awaitingRetry = false;
        activity.clearPaymentState();
        activity.finish();
    }
}
