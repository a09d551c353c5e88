/*
 * Slides the code input field sideways on each animation frame by setting its X to the animator's
 * current value, which must be a Float or the cast throws.
 */
package app.payments;

import android.animation.ValueAnimator;

import com.brarevik.CodeInputField;

public final class CodeInputAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final CodeInputField codeInputField;

    public CodeInputAnimationListener(CodeInputField codeInputField) {
        this.codeInputField = codeInputField;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.codeInputField.setX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
