/*
 * Lists per-chat storage entries under an optional header row. With hasHeader set, position 0 is
 * the header, of view type 1, and entry i sits at position i + 1. setViewVisibility changes the
 * header's progress view and updateEntry swaps in a chat's new entry, both followed by a full
 * refresh through notifier.
 */
package app.payments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brarevik.R;

import java.util.ArrayList;
import java.util.List;

public class StorageUsageAdapter extends ListAdapter<ListViewHolder> {
    public final Activity activity;
    public List items = new ArrayList();
    public boolean hasHeader = true;
    private int headerProgressVisibility = android.view.View.VISIBLE;

    public StorageUsageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One extra position for the header, so an empty list with a header has a count of 1.
        return items.size() + (hasHeader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader && position == 0 ? 1 : 0;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new ListViewHolder(inflater.inflate(R.layout.storage_usage_header, parent, false));
        }
        return new StorageUsageViewHolder(inflater.inflate(R.layout.storage_usage_row, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // Subtracts the header offset before binding: with a header, position 3 binds items index
        // 2.
        if (holder instanceof StorageUsageViewHolder) {
            ((StorageUsageViewHolder) holder).bind((StorageChatEntry) items.get(position - (hasHeader ? 1 : 0)));
        } else {
            // The header row only shows or hides its progress view from the stored visibility.
            holder.itemView.findViewById(R.id.storage_progress).setVisibility(headerProgressVisibility);
        }
    }

    public void setViewVisibility(int visibility) {
        headerProgressVisibility = visibility;
        notifier.notifyDataSetChanged();
    }

    public void updateEntry(JabberId jid, StorageChatEntry entry) {
        // Every entry with the jid is replaced, not just the first; with no match the list is
        // unchanged but still refreshed.
        for (int i = 0; i < items.size(); i++) {
            if (((StorageChatEntry) items.get(i)).jid.equals(jid)) {
                items.set(i, entry);
            }
        }
        notifier.notifyDataSetChanged();
    }
}
