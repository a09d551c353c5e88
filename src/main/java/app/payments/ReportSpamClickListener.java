/*
 * Handles the confirm button of the report-spam-or-block dialog. With a network it shows a
 * progress spinner, then runs ReportSpamRunnable on AsyncTaskRunner with the host activity.
 */
package app.payments;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brarevik.CallSpamActivity;
import com.brarevik.R;
import com.whatsapp.util.Log;

public final class ReportSpamClickListener implements DialogInterface.OnClickListener {
    private final CallSpamActivity.ReportSpamOrBlockDialogFragment fragment;

    public ReportSpamClickListener(CallSpamActivity.ReportSpamOrBlockDialogFragment reportSpamOrBlockDialogFragment) {
        this.fragment = reportSpamOrBlockDialogFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        CallSpamActivity.ReportSpamOrBlockDialogFragment reportSpamOrBlockDialogFragment = this.fragment;
        // With no network, it logs, shows a short toast and stops. The toast uses the
        // airplane-mode message when airplane mode is on and the general no-network message
        // otherwise.
        if (!reportSpamOrBlockDialogFragment.networkStateManager.isNetworkAvailable()) {
            Log.w("callspamactivity/spam/report/no-network-cannot-block-report");
            reportSpamOrBlockDialogFragment.toastManager.showToast(NetworkUtils2.isAirplaneModeOn(reportSpamOrBlockDialogFragment.getHostActivity()) ? R.string.no_network_cannot_block_airplane : R.string.no_network_cannot_block, Toast.LENGTH_SHORT);
            return;
        }
        reportSpamOrBlockDialogFragment.toastManager.showProgressSpinner(null, 0, R.string.register_wait_message);
        HostActivity activity = reportSpamOrBlockDialogFragment.getHostActivity();
        // Fails fast if the fragment has no host activity, before any background work is queued.
        Preconditions.checkNotNull(activity);
        AsyncTaskRunner.execute(new ReportSpamRunnable(reportSpamOrBlockDialogFragment, activity));
    }
}
