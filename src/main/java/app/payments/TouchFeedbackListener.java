/*
 * Clears a view's pressed state when a drag leaves its bounds, widened by margins given as
 * fractions of its size.
 */
package app.payments;

import android.view.MotionEvent;
import android.view.View;

public class TouchFeedbackListener implements View.OnTouchListener {

    private final float left, top, right, bottom;

    public TouchFeedbackListener(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Normalizes to 0..1 of width and height. With left 0.5, a move at x = -0.6 is outside and
        // unpresses; x = -0.4 is not. Only that move is consumed.
        float x = event.getX() / view.getWidth();
        float y = event.getY() / view.getHeight();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && view.isPressed()
                && (x < -left || y < -top || x > 1 + right || y > 1 + bottom)) {
            view.setPressed(false);
            return true;
        }
        return false;
    }
}
