package app.payments;

import android.view.ViewGroup;

/** An adapter whose rows fall into consecutive sections, each shown under a header. */
public interface SectionedListAdapter {
    int getSectionCount();

    long getSectionId(int section);

    int getSectionItemCount(int section);

    void onBindSectionHeader(ListViewHolder holder, int section);

    ListViewHolder onCreateSectionHeader(ViewGroup parent);
}
