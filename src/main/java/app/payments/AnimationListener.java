package app.payments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An animator listener for those that only want the end. */
public class AnimationListener extends AnimatorListenerAdapter {

    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }
}
