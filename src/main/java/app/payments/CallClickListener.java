/*
 * Forwards a tap on a call row to the calls fragment held by the row holder, passing that row's
 * item, view and tag.
 */
package app.payments;

import android.view.View;

public final class CallClickListener implements View.OnClickListener {
    private final CallRowHolder holder;

    public CallClickListener(CallRowHolder callRowHolder) {
        this.holder = callRowHolder;
    }

    public final void onClick(View view) {
        holder.callsFragment.onCallGroupClick(holder.rowItem, holder.rowView, holder.rowTag);
    }
}
