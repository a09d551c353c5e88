package app.payments;

import android.view.ViewTreeObserver;

import com.brarevik.MessageReplyActivity;
import com.brarevik.status.playback.StatusReplyActivity;

public class StatusReplyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StatusReplyActivity activity;

    public StatusReplyLayoutListener(StatusReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * Every layout pass readjusts and restarts the delay, so the scroll runs once, a long
     * animation time after the last layout.
     */
    public void onGlobalLayout() {
        this.activity.adjustLayout();
        StatusReplyActivity activity2 = this.activity;
        ((MessageReplyActivity) activity2).handler.removeCallbacks(activity2.scrollRunnable);
        StatusReplyActivity activity3 = this.activity;
        ((MessageReplyActivity) activity3).handler.postDelayed(activity3.scrollRunnable, (long) activity3.getResources().getInteger(android.R.integer.config_longAnimTime));
    }
}
