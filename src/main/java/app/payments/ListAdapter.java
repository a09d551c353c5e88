/*
 * Adapter base that adds a Notifier, through which changes reach the host view.
 */
package app.payments;

public abstract class ListAdapter<VH extends ListViewHolder> extends ListAdapterBase<VH> {
    public final Notifier notifier = new Notifier();

    /** Tells the list view what changed. */
    public class Notifier {
        public void notifyDataSetChanged() {
            // Rebuilds every row through the base class, which re-renders the host view.
            ListAdapter.this.notifyDataSetChanged();
        }

        public void notifyItemRemoved(int position, int count) {
            // Removes child views directly instead of rebuilding. It does nothing until setAdapter
            // has attached a host view.
            if (hostView != null) {
                hostView.removeViews(position, count);
            }
        }
    }
}
