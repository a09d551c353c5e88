package app.payments;

import android.view.View;

/** Holds the view of one row of a ListAdapterBase. */
public class ListViewHolder {
    public final View itemView;

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
