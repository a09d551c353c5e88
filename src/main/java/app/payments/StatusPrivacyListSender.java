/*
 * Resets the status privacy setting by calling update with 0 and no list. It then queues a send
 * job built with 0 and null arguments through the shared job manager. The local update runs first.
 */
package app.payments;

import com.brarevik.StatusPrivacyActivity;
import com.brarevik.jobqueue.job.SendStatusPrivacyListJob;

public final class StatusPrivacyListSender implements Runnable {
    private final StatusPrivacyActivity activity;

    public StatusPrivacyListSender(StatusPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StatusPrivacyActivity activity = this.activity;
        activity.privacyManager.update(0, null);
        JobManagerHolder jobManagerHolder = activity.jobManagerHolder;
        SendStatusPrivacyListJob job = new SendStatusPrivacyListJob(0, null, null);
        jobManagerHolder.manager.addJob(job);
    }
}
