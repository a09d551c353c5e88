/*
 * Scroller whose scroll durations can be stretched or shortened by a shared factor.
 */
package app.payments;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    /**
     * Zero, the default, leaves durations unchanged.
     */
    public float durationScale;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, 250 with a scale of 2.0 gives 500; the product is truncated toward zero
        // when cast to int.
        super.startScroll(startX, startY, dx, dy, this.durationScale == 0.0f ? duration : (int) (duration * this.durationScale));
    }
}
