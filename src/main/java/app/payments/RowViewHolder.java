package app.payments;

import android.view.View;

/** Holder of one row of a payments details list. */
public abstract class RowViewHolder extends ListViewHolder {
    public RowViewHolder(View view) {
        super(view);
    }
}
