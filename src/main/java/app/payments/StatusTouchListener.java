/*
 * Touch listener for status playback that toggles playback on the current page when a
 * single-finger touch ends or is cancelled.
 */
package app.payments;

import android.view.MotionEvent;
import android.view.View;

import com.brarevik.status.playback.StatusPlaybackActivity;
import com.brarevik.status.playback.fragment.StatusPlaybackFragment;

public final class StatusTouchListener implements View.OnTouchListener {
    private final StatusPlaybackActivity activity;

    public StatusTouchListener(StatusPlaybackActivity statusPlaybackActivity) {
        this.activity = statusPlaybackActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        StatusPlaybackActivity statusPlaybackActivity = this.activity;
        // On ACTION_UP or ACTION_CANCEL with a single pointer, the current page's fragment toggles
        // playback unless it is paused.
        int actionMasked = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if ((actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) && motionEvent.getPointerCount() == 1) {
            // The fragment is looked up by the pager's current page and may be null, in which case
            // nothing happens.
            StatusPlaybackFragment fragment = statusPlaybackActivity.getFragment(statusPlaybackActivity.pager.getCurrentItem());
            if (fragment != null && !fragment.isPaused()) {
                fragment.togglePlayback();
            }
        }
        // Returning false leaves the event unconsumed, so the pager and other views still receive
        // it.
        return false;
    }
}
