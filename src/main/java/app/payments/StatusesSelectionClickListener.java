/*
 * Toggles the statuses list's selection flag from an icon, but only while no action mode is
 * running. Turning the flag on clears the selection with a callback. Turning it off adds every
 * item to the selection, refreshes the adapter and layout, and hooks a pre-draw listener onto the
 * list.
 */
package app.payments;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.ListFragment;

import com.brarevik.StatusesFragment;

public final class StatusesSelectionClickListener implements View.OnClickListener {
    private final StatusesFragmentRef holder;
    private final ImageView view;

    public StatusesSelectionClickListener(StatusesFragmentRef holder, ImageView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        StatusesFragmentRef holderRef = this.holder;
        ImageView clickedView = this.view;
        StatusesFragment statusesFragment = holderRef.fragment;

        // While an action mode is active, the click is ignored entirely, and neither the flag nor
        // the icon changes.
        if (statusesFragment.actionMode == null) {
            statusesFragment.selectionMode = !statusesFragment.selectionMode;
            // The icon is redrawn from the already-flipped flag, so it reflects the new mode.
            statusesFragment.updateSelectionIcon(clickedView);
            if (statusesFragment.selectionMode) {
                statusesFragment.clearSelection(false, new StatusesCallback(statusesFragment));
            } else {
                statusesFragment.selectedItems.addAll(statusesFragment.allItems);
                statusesFragment.adapter.notifyDataSetChanged();
                statusesFragment.refreshLayout();
                // A pre-draw listener runs after the data change has been laid out but before it
                // is drawn, so it sees the refreshed list.
                statusesFragment.getListView().getViewTreeObserver().addOnPreDrawListener(new StatusesScrollPreDraw(statusesFragment));
            }
        }
    }
}
