/*
 * Builds a 160 ms scale animation around the view's center. It grows from zero to full size when
 * show is true and shrinks to zero otherwise.
 */
package app.payments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class AnimationFactory {

    public static Animation create(boolean show) {
        float from = show ? 0f : 1f;
        float to = show ? 1f : 0f;
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(160);
        return animation;
    }
}
