/*
 * An abstract list row holder that only passes its view on to ListViewHolder.
 */
package app.payments;

import android.view.View;

public abstract class RowViewHolder extends ListViewHolder {
    public RowViewHolder(View view) {
        super(view);
    }
}
