/*
 * Click handler that shows the search bar through the holder's controller; HideSearchClickListener
 * passes false instead.
 */
package app.payments;

import android.view.View;

public final class ShowSearchClickListener implements View.OnClickListener {
    private final SearchBarHolder holder;

    public ShowSearchClickListener(SearchBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.controller.setSearchVisible(true);
    }
}
