/*
 * ListViewHolder subclass that only forwards the item view to its parent.
 */
package app.payments;

import android.view.View;

public class ViewHolder extends ListViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
