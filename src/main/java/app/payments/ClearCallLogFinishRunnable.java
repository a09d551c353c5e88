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
        boolean z;
        CallsFragment.ClearCallLogDialogFragment clearCallLogDialogFragment = this.fragment;
        ProgressDialogFragment progressDialogFragment = this.progressDialog;
        clearCallLogDialogFragment.callLogListener.onCleared();
        clearCallLogDialogFragment.missedCallNotifier.clear();
        if (((BaseFragment) progressDialogFragment).state >= 4) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            progressDialogFragment.A0u(false, false);
        } else {
            progressDialogFragment.dismissOnResume = true;
        }
    }
}
