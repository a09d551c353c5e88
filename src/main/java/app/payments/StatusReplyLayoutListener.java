/*
 * Layout listener that re-adjusts the reply screen on each layout pass and reschedules its scroll
 * runnable.
 */
package app.payments;

import android.view.ViewTreeObserver;

import com.brarevik.status.playback.StatusReplyActivity;

public class StatusReplyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StatusReplyActivity activity;

    public StatusReplyLayoutListener(StatusReplyActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        this.activity.adjustLayout();
        StatusReplyActivity activity = this.activity;
        // Cancelling before re-posting means only the scroll from the last layout pass runs, one
        // long animation time after it.
        activity.handler.removeCallbacks(activity.scrollRunnable);
        activity.handler.postDelayed(activity.scrollRunnable, activity.getResources().getInteger(android.R.integer.config_longAnimTime));
    }
}
