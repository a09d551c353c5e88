package app.payments;

import android.animation.Animator;

/** An animator listener for those that only want the end. */
public class AnimationListener implements Animator.AnimatorListener {

    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
