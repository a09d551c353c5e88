/*
 * Time curve for animations that starts fast and eases into its end value, computed as (input -
 * 1)^5 + 1.
 */
package app.payments;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public static final EaseOutQuintInterpolator INSTANCE = new EaseOutQuintInterpolator();

    private EaseOutQuintInterpolator() {
    }

    public final float getInterpolation(float input) {
        float t = input - 1.0f;
        // Maps 0 to 0 and 1 to 1; for example 0.5 gives t = -0.5, t^5 = -0.03125, result 0.96875,
        // so most of the motion happens early.
        return (t * t * t * t * t) + 1.0f;
    }
}
