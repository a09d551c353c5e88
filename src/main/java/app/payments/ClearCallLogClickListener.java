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

    public final void onClick(DialogInterface dialogInterface, int i) {
        CallsFragment.ClearCallLogDialogFragment clearCallLogDialogFragment = this.fragment;
        ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance(R.string.processing, R.string.register_wait_message);
        progressDialog.A0t(clearCallLogDialogFragment.fragmentManager, null);
        AsyncTaskRunner.execute(new ClearCallLogTask(clearCallLogDialogFragment, progressDialog));
    }
}
