package app.payments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a small button pressed while the finger stays within the button grown by the given
 * fractions of its size on each side; further out the press is dropped.
 */
public class TouchFeedbackListener implements View.OnTouchListener {

    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public TouchFeedbackListener(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && view.isPressed()) {
            float x = event.getX();
            float y = event.getY();
            int w = view.getWidth();
            int h = view.getHeight();
            if (x < -left * w || y < -top * h || x > w + right * w || y > h + bottom * h) {
                view.setPressed(false);
                return true;
            }
        }
        return false;
    }
}
