/*
 * Click handler that hides the search bar through the holder's controller; ShowSearchClickListener
 * is the same call with true.
 */
package app.payments;

import android.view.View;

public final class HideSearchClickListener implements View.OnClickListener {
    private final SearchBarHolder holder;

    public HideSearchClickListener(SearchBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.controller.setSearchVisible(false);
    }
}
