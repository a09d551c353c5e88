/*
 * Dismiss button of the unblock dialog. The captured activity is finished only when the fragment's
 * finishOnCancel flag is set; otherwise the click does nothing here. The flag is read at click
 * time, not at construction.
 */
package app.payments;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarevik.UnblockDialogFragment;

public final class UnblockDismissClickListener implements DialogInterface.OnClickListener {
    private final UnblockDialogFragment fragment;
    private final Activity activity;

    public UnblockDismissClickListener(UnblockDialogFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UnblockDialogFragment fragment = this.fragment;
        Activity activity = this.activity;
        if (fragment.finishOnCancel) {
            activity.finish();
        }
    }
}
