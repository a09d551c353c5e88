package app.payments;

/** A row adapter whose changes are announced through {@link #notifier}: all rows, or rows removed. */
public abstract class ListAdapter<VH extends ListViewHolder> extends ListAdapterBase<VH> {
    public final Notifier notifier = new Notifier();

    /** Tells the list view what changed. */
    public class Notifier {
        public void notifyDataSetChanged() {
            ListAdapter.this.notifyDataSetChanged();
        }

        /** Drops the rows from position on, count of them, without binding the others again. */
        public void notifyItemRemoved(int position, int count) {
            if (hostView != null) {
                hostView.removeViews(position, count);
            }
        }
    }
}
