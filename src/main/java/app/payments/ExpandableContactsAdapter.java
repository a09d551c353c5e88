/*
 * List adapter that shows contacts one per text row, either all of them or a collapsed view of the
 * first rows followed by a "more" row. Callers set the public showAll flag and contacts list
 * directly and must notify the adapter afterwards, or the BaseAdapter shows stale rows.
 */
package app.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandableContactsAdapter extends BaseAdapter {

    /**
     * Number of contacts shown before the "more" row when the list is collapsed.
     */
    private static final int COLLAPSED_ROWS = 10;

    public boolean showAll;
    public List contacts = new ArrayList();
    private final Context context;

    public ExpandableContactsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The collapsed count includes the "more" row. 25 contacts give 11 rows (positions 0-9
        // plus row 10); 7 contacts give 7 rows and no "more" row; exactly 11 contacts give 10
        // names plus "1 more".
        return showAll ? contacts.size() : Math.min(contacts.size(), COLLAPSED_ROWS + 1);
    }

    @Override
    public Object getItem(int position) {
        // At the "more" position this returns the contact at index 10, not a marker object.
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view is cast straight to TextView; this works because simple_list_item_1 has a
        // TextView as its root.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Position 10 can only be reached when there are more than 10 contacts, so short lists
        // never show the "more" row.
        if (!showAll && position == COLLAPSED_ROWS) {
            // The count is the number of hidden contacts plus the one replaced by this row, e.g.
            // 25 contacts show "more" with 15.
            row.setText(context.getString(R.string.contact_info_more, contacts.size() - COLLAPSED_ROWS));
        } else {
            ContactInfo contact = (ContactInfo) contacts.get(position);
            // Falls back to the phone number when there is no display name.
            row.setText(contact.displayName != null ? contact.displayName : contact.number);
        }
        return row;
    }
}
