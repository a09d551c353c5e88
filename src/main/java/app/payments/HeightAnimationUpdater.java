/*
 * Animates a view's height and opacity together: each frame copies the animator's value into the
 * layout height and derives alpha from the animated fraction.
 */
package app.payments;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final View view;
    private final boolean expanding;

    public HeightAnimationUpdater(View view, boolean expanding) {
        this.view = view;
        this.expanding = expanding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        View view = this.view;
        boolean expanding = this.expanding;

        // The animator must produce Integer values; a float animator would fail this cast.
        int animatedHeight = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = animatedHeight;
        view.setLayoutParams(params);

        // Expanding fades in with the fraction; collapsing inverts it, so a fraction of 0.25 gives
        // alpha 0.75.
        float targetAlpha = expanding ? animator.getAnimatedFraction() : 1.0f - animator.getAnimatedFraction();
        view.setAlpha(targetAlpha);
    }
}
