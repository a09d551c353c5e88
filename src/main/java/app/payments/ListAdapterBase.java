/*
 * Minimal adapter contract for ListHostView: item count, view holder creation and binding, plus an
 * optional view type per position.
 */
package app.payments;

import android.view.ViewGroup;

public abstract class ListAdapterBase<VH extends ListViewHolder> {
    /**
     * Package-private, set by ListHostView.setAdapter. It stays null until then, and notifications
     * are skipped while it is null.
     */
    ListHostView hostView;

    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    /**
     * Every position gets type 0 unless a subclass overrides this.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public void notifyDataSetChanged() {
        if (hostView != null) {
            hostView.render();
        }
    }
}
