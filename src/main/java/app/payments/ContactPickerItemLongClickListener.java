/*
 * Handles long presses in the contact picker list. After unwrapping the header adapter and
 * offsetting the position by the header count, it toggles selection of a registered, unblocked
 * contact, but only when the fragment allows selection.
 */
package app.payments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.brarevik.ContactPickerFragment;
import com.whatsapp.jid.UserJid;

public final class ContactPickerItemLongClickListener implements AdapterView.OnItemLongClickListener {
  private final ContactPickerFragment fragment;

  public ContactPickerItemLongClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
    ListAdapter adapter = fragment.listView.getAdapter();
    ContactListAdapter contactListAdapter = adapter instanceof HeaderViewListAdapter
        ? (ContactListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter()
        : (ContactListAdapter) adapter;
    ListAdapter currentAdapter = fragment.listView.getAdapter();
    if (currentAdapter instanceof HeaderViewListAdapter) {
      position -= ((HeaderViewListAdapter) currentAdapter).getHeadersCount();
    }
    if (position >= 0 && position < fragment.contactAdapter.getCount()) {
      ContactInfo contact = ((ContactListItem) contactListAdapter.items.get(position)).getContact();
      // Returning false for a null or unregistered contact leaves the long press unconsumed.
      if (contact == null || !contact.registered) {
        return false;
      }
      // A blocked contact is never selectable by long press either.
      if (fragment.blockList.isBlocked(contact.getJid(UserJid.class))) {
        return false;
      }
      if (fragment.isSelectionAllowed()) {
        fragment.toggleSelection(contact, view);
      }
    }
    // Header or footer rows and contacts whose selection was not allowed still report the press as
    // consumed.
    return true;
  }
}
