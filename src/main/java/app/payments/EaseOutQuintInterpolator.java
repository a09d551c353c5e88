package app.payments;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public static final EaseOutQuintInterpolator INSTANCE = new EaseOutQuintInterpolator();

    private EaseOutQuintInterpolator() {
    }

    /**
     * Ease out, computed as (f-1)^5 + 1: 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.96875.
     */
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return (f2 * f2 * f2 * f2 * f2) + 1.0f;
    }
}
