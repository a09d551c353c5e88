package app.payments;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    public float durationScale;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void startScroll(int i, int i2, int i3, int i4, int i5) {
        // A scale of 0 means unset and keeps the duration as given. A scale of 0.5 turns 600 ms
        // into 300 ms.
        super.startScroll(i, i2, i3, i4, this.durationScale == 0.0f ? i5 : (int) (((float) i5) * this.durationScale));
    }
}
