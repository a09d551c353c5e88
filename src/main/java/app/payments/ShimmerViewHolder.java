/*
 * Marks a list row as a shimmer placeholder, which the history adapter recognises by class when
 * binding.
 */
package app.payments;

import android.view.View;

public class ShimmerViewHolder extends ListViewHolder {
    public ShimmerViewHolder(View view) {
        super(view);
    }
}
