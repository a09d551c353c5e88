/*
 * Runnable that redraws the my-statuses list from the current data and updates its empty state.
 */
package app.payments;

import com.brarevik.status.playback.MyStatusesActivity;

public final class StatusListRefresher implements Runnable {
    private final MyStatusesActivity activity;

    public StatusListRefresher(MyStatusesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyStatusesActivity activity = this.activity;
        activity.adapter.notifyDataSetChanged();
        activity.refreshEmptyState();
    }
}
