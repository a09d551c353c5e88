/*
 * One-shot pre-draw hook that animates a row's selection check after the row has been laid out.
 */
package app.payments;

import android.view.ViewTreeObserver;

public class SelectionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final StatusRowHolder holder;
    public final boolean selected;

    public SelectionPreDrawListener(StatusRowHolder holder, boolean selected) {
        this.holder = holder;
        this.selected = selected;
    }

    public boolean onPreDraw() {
        // Removing itself first ensures it runs only once.
        this.holder.selectionCheck.getViewTreeObserver().removeOnPreDrawListener(this);
        this.holder.selectionCheck.setChecked(this.selected, true);
        // Returning false skips this frame's draw, so the animated check starts on the next frame.
        return false;
    }
}
