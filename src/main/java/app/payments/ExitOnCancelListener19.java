/*
 * Cancel handler for dialog 19 on any BaseActivity. Cancelling keeps the activity open, whereas
 * the ExitOnClickListener19 button closes it.
 */
package app.payments;

import android.content.DialogInterface;

public final class ExitOnCancelListener19 implements DialogInterface.OnCancelListener {
    private final BaseActivity activity;
    public ExitOnCancelListener19(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 19 on cancel only; awaitingRetry is left unchanged.
     */
    public final void onCancel(DialogInterface dialog) {
        ActivityHelper.removeDialog(this.activity, 19);
    }
}
