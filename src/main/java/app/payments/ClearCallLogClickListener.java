/*
 * On confirming the clear-call-log dialog, shows a processing progress dialog through the
 * fragment's fragment manager. It then runs ClearCallLogTask on AsyncTaskRunner, handing it that
 * dialog so the task can close it when it finishes.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.CallsFragment;
import com.brarevik.R;
import com.brarevik.dialogs.ProgressDialogFragment;

public final class ClearCallLogClickListener implements DialogInterface.OnClickListener {
    private final CallsFragment.ClearCallLogDialogFragment fragment;

    public ClearCallLogClickListener(CallsFragment.ClearCallLogDialogFragment clearCallLogDialogFragment) {
        this.fragment = clearCallLogDialogFragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance(R.string.processing, R.string.register_wait_message);
        // The dialog is shown before the task is queued, so it is already on screen while the
        // clear runs.
        progressDialog.show(fragment.fragmentManager, null);
        AsyncTaskRunner.execute(new ClearCallLogTask(fragment, progressDialog));
    }
}
