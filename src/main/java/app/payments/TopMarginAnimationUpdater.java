/*
 * Slides the search bar by animating a negative top margin. The animator supplies a percentage of
 * the full margin, and each frame converts it to pixels.
 */
package app.payments;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class TopMarginAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final SearchBarHolder holder;
    private final int maxMargin;

    public TopMarginAnimationUpdater(SearchBarHolder holder, int maxMargin) {
        this.holder = holder;
        this.maxMargin = maxMargin;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        SearchBarHolder holder = this.holder;
        int maxMargin = this.maxMargin;

        // animated value is a percentage of the full margin
        float progress = (float) animator.getAnimatedValue();
        // The percentage is scaled and truncated: a maxMargin of 200 and progress of 25 give 50,
        // so the top margin becomes -50.
        int topMargin = (int) (maxMargin * (progress / 100.0f));

        // The search bar must sit in a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.searchBar.getLayoutParams();
        params.topMargin = -topMargin;
        holder.searchBar.setLayoutParams(params);
    }
}
