/*
 * Scheduled check for the my-statuses screen that either stops the refresh indicator or re-arms
 * the expiry runnable for when the next time remaining runs out.
 */
package app.payments;

import com.brarevik.status.playback.MyStatusesActivity;

public final class StatusExpiryChecker implements Runnable {
    private final MyStatusesActivity activity;

    public StatusExpiryChecker(MyStatusesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyStatusesActivity activity = this.activity;
        long remainingMs = activity.remainingTime.getRemainingMs();
        // Zero remaining stops the refreshing display; a negative value does nothing.
        if (remainingMs == 0) {
            activity.statusDisplay.setRefreshing(false);
        } else if (remainingMs > 0) {
            // The extra 1000 ms lets the expiry pass before the recheck; for example, 5000
            // remaining schedules it at 6000.
            activity.toastHandler.handler.postDelayed(activity.expiryRunnable, remainingMs + 1000);
        }
    }
}
