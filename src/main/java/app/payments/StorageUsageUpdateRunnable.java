/*
 * Updates the storage usage list adapter either wholesale or by removals. With no removed
 * positions, it swaps in the new items and redraws everything. Otherwise it swaps in the items and
 * reports each listed position as a single-row removal.
 */
package app.payments;

import com.brarevik.StorageUsageActivity;

import java.util.Iterator;
import java.util.List;

public final class StorageUsageUpdateRunnable implements Runnable {
    private final StorageUsageActivity activity;
    private final List removedPositions;
    private final List items;

    public StorageUsageUpdateRunnable(StorageUsageActivity storageUsageActivity, List removedPositions, List items) {
        this.activity = storageUsageActivity;
        this.removedPositions = removedPositions;
        this.items = items;
    }

    @Override
    public final void run() {
        StorageUsageActivity storageUsageActivity = this.activity;
        List removedPositions = this.removedPositions;
        List items = this.items;
        // A null position list means a full refresh, and the items are stored as given, even if
        // null.
        if (removedPositions == null) {
            StorageUsageAdapter adapter = storageUsageActivity.adapter;
            adapter.items = items;
            adapter.notifier.notifyDataSetChanged();
            return;
        }
        StorageUsageAdapter adapter = storageUsageActivity.adapter;
        // When positions are given, items must not be null; a null list ends in
        // NullPointerException before the adapter changes.
        if (items != null) {
            adapter.items = items;
            Iterator iterator = removedPositions.iterator();
            while (iterator.hasNext()) {
                // shift by one when the list starts with a header row
                int position = ((Integer) iterator.next()).intValue() + (adapter.hasHeader ? 1 : 0);
                adapter.notifier.notifyItemRemoved(position, 1);
            }
            return;
        }
        throw new NullPointerException();
    }
}
