package app.payments;

import com.brarevik.StorageUsageActivity;

import java.util.Iterator;
import java.util.List;

public final class StorageUsageUpdateRunnable implements Runnable {
    private final StorageUsageActivity activity;
    private final List removedPositions;
    private final List items;

    public StorageUsageUpdateRunnable(StorageUsageActivity storageUsageActivity, List list, List list2) {
        this.activity = storageUsageActivity;
        this.removedPositions = list;
        this.items = list2;
    }

    @Override
    public final void run() {
        StorageUsageActivity storageUsageActivity = this.activity;
        List list = this.removedPositions;
        List list2 = this.items;
        // With no removed positions the new items replace the old ones in one full refresh.
        if (list == null) {
            StorageUsageAdapter adapter = storageUsageActivity.adapter;
            adapter.items = list2;
            ((ListAdapter) adapter).notifier.notifyDataSetChanged();
            return;
        }
        StorageUsageAdapter adapter = storageUsageActivity.adapter;
        // Removal notices need the new items; a null list here throws.
        if (list2 != null) {
            adapter.items = list2;
            // Each position gets its own single-item notice, e.g. removed position 2 notifies 3
            // when a header is shown.
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // shift by one when the list starts with a header row
                int intValue = ((Integer) iterator.next()).intValue() + (adapter.hasHeader ? 1 : 0);
                ((ListAdapter) adapter).notifier.notifyItemRemoved(intValue, 1);
            }
            return;
        }
        throw new NullPointerException();
    }
}
