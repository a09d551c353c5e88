/*
 * Reports a call as spam to the server and blocks the caller only if the report succeeded. It then
 * uses the fragment's handler to hide the spinner, show the result toast and, after success, close
 * the activity.
 */
package app.payments;

import android.widget.Toast;

import com.brarevik.CallSpamActivity;
import com.brarevik.R;
import com.brarevik.server.SpamServer;
import com.whatsapp.util.Log;

public final class ReportSpamRunnable implements Runnable {
    private final CallSpamActivity.ReportSpamOrBlockDialogFragment fragment;
    private final HostActivity activity;

    public ReportSpamRunnable(CallSpamActivity.ReportSpamOrBlockDialogFragment fragment, HostActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean ok = SpamServer.getInstance().reportSpam(fragment.callerJid, fragment.callId, fragment.reportSpam);
        Log.i("callspamactivity/spam/report ok:" + ok);
        if (ok) {
            // Blocking is skipped on failure, so the caller stays unblocked when the report did
            // not go through.
            new BlockListManager().block(com.whatsapp.jid.UserJid.get(fragment.callerJid));
        }
        // The UI steps are posted to the handler instead of running here, so they execute on the
        // handler's thread.
        fragment.toastManager.handler.post(() -> {
            fragment.toastManager.hideProgressSpinner();
            fragment.toastManager.showToast(ok ? R.string.spam_reported_and_blocked : R.string.spam_report_failed, Toast.LENGTH_SHORT);
            if (ok) {
                activity.finish();
            }
        });
    }
}
