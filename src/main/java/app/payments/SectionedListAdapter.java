/*
 * Describes a list split into sections, each with an id, an item count and its own header holder.
 */
package app.payments;

import android.view.ViewGroup;

public interface SectionedListAdapter {
    int getSectionCount();

    long getSectionId(int section);

    int getSectionItemCount(int section);

    void onBindSectionHeader(ListViewHolder holder, int section);

    ListViewHolder onCreateSectionHeader(ViewGroup parent);
}
