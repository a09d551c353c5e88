/*
 * Generic dialog button that removes the dialog with the given id and, if a runnable was supplied,
 * posts it to run on the main looper.
 */
package app.payments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

public final class RunOnClickListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    private final int code;
    private final Runnable runnable;
    public RunOnClickListener(BaseActivity activity, int code, Runnable runnable) {
        this.activity = activity;
        this.code = code;
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int i) {
        Activity activity = this.activity;
        int code = this.code;
        Runnable runnable = this.runnable;
        // The dialog is removed even when runnable is null.
        ActivityHelper.removeDialog(activity, code);
        if (runnable != null) {
            // Posting rather than calling run() directly defers the work to a later pass of the
            // main looper, after this click handler has returned.
            new Handler(activity.getMainLooper()).post(runnable);
        }
    }
}
