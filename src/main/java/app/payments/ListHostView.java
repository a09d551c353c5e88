/*
 * Vertical layout that shows every adapter item as a real child view, with no scrolling or view
 * recycling. setAdapter links the adapter back to this view and renders at once. Later
 * notifyDataSetChanged calls re-render through that link. Each render discards all children and
 * creates and binds a new holder for every row.
 */
package app.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListHostView extends LinearLayout {
    private ListAdapterBase adapter;

    public ListHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapterBase adapter) {
        this.adapter = adapter;
        // This back link lets the adapter's notify calls reach render.
        adapter.hostView = this;
        render();
    }

    public ListAdapterBase getAdapter() {
        return adapter;
    }

    void render() {
        // Starts from an empty layout, so a render never leaves stale rows behind.
        removeAllViews();
        int count = adapter.getItemCount();
        int position = 0;
        if (adapter instanceof SectionedListAdapter) {
            SectionedListAdapter sections = (SectionedListAdapter) adapter;
            for (int section = 0; section < sections.getSectionCount(); section++) {
                ListViewHolder header = sections.onCreateSectionHeader(this);
                sections.onBindSectionHeader(header, section);
                addView(header.itemView);
                // Math.min stops a section from claiming rows past the item count. For example,
                // with 5 items and sections of 2 and 2, the result is header 0, rows 0–1, header
                // 1, rows 2–3. If the sections claim more rows than exist, later headers are still
                // added, just with no rows.
                int end = Math.min(count, position + sections.getSectionItemCount(section));
                for (; position < end; position++) {
                    addRow(position);
                }
            }
        }
        // Adds any rows the sections did not cover, with no header. In the example above, row 4
        // ends up here. Non-sectioned adapters start at 0 and add every row in this loop.
        for (; position < count; position++) {
            addRow(position);
        }
    }

    private void addRow(int position) {
        ListViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
    }
}
