/*
 * Runs after the call log has been cleared: it notifies the fragment's call log listener, calls
 * clear on the missed call notifier, then closes the progress dialog.
 */
package app.payments;

import com.brarevik.CallsFragment;
import com.brarevik.dialogs.ProgressDialogFragment;

public final class ClearCallLogFinishRunnable implements Runnable {
    private final CallsFragment.ClearCallLogDialogFragment fragment;
    private final ProgressDialogFragment progressDialog;

    public ClearCallLogFinishRunnable(CallsFragment.ClearCallLogDialogFragment clearCallLogDialogFragment, ProgressDialogFragment progressDialogFragment) {
        this.fragment = clearCallLogDialogFragment;
        this.progressDialog = progressDialogFragment;
    }

    public final void run() {
        fragment.callLogListener.onCleared();
        fragment.missedCallNotifier.clear();
        // The dialog is dismissed at once only if its state is at least 4; otherwise
        // dismissOnResume is set instead of dismissing now.
        if (progressDialog.state >= 4) {
            progressDialog.dismiss();
        } else {
            progressDialog.dismissOnResume = true;
        }
    }
}
