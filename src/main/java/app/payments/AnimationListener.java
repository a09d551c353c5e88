/*
 * Forwards the Animator end callback to a no-argument onAnimationEnd that subclasses can override.
 */
package app.payments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationListener extends AnimatorListenerAdapter {

    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }
}
