/*
 * A one-shot pre-draw hook that scrolls the statuses list to its first row.
 */
package app.payments;

import android.view.ViewTreeObserver;

import com.brarevik.StatusesFragment;

public class StatusesScrollPreDraw implements ViewTreeObserver.OnPreDrawListener {
    private final StatusesFragment fragment;

    public StatusesScrollPreDraw(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps it from running on every later frame.
        fragment.getListView().getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.getListView().setSelection(0);
        // Returning true lets the current frame draw.
        return true;
    }
}
