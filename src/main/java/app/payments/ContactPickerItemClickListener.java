/*
 * Handles taps in the contact picker list. It unwraps the contact adapter from any header wrapper
 * and shifts the position past the header rows. Then it routes by position: a contact row opens
 * the contact, selects it or asks to unblock it, and the two rows just past the contacts start the
 * invite flow or open the help screen. Any other position is ignored.
 */
package app.payments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.brarevik.ContactPickerFragment;
import com.brarevik.ContactPickerHelp;
import com.brarevik.R;
import com.brarevik.UnblockDialogFragment;
import com.whatsapp.jid.UserJid;

public final class ContactPickerItemClickListener implements AdapterView.OnItemClickListener {
  private final ContactPickerFragment fragment;

  public ContactPickerItemClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
      ListAdapter adapter = fragment.listView.getAdapter();
      ContactListAdapter contactListAdapter;
      // Once headers are added, the list wraps the contact adapter in a HeaderViewListAdapter, so
      // the real adapter is taken from inside it.
      if (adapter instanceof HeaderViewListAdapter) {
        contactListAdapter = (ContactListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
      } else {
        contactListAdapter = (ContactListAdapter) adapter;
      }
      // Positions count header rows, so subtracting them gives an index into the contact items;
      // for example, with 1 header a tap at position 4 becomes item 3.
      if (fragment.listView.getAdapter() instanceof HeaderViewListAdapter) {
        position -= ((HeaderViewListAdapter) fragment.listView.getAdapter()).getHeadersCount();
      }
      if (position < 0 || position >= contactListAdapter.getCount()) {
        // the two rows after the contacts are the invite row and the help row
        if (position == contactListAdapter.getCount()) {
          // This uses the same launcher as the invite button, but passes 5 in call mode and 2
          // otherwise.
          fragment.inviteLauncher.launch(fragment.getHostActivity(), fragment.callMode ? 5 : 2);
        } else if (position == contactListAdapter.getCount() + 1) {
          fragment.launchActivity(new Intent(fragment.getHostContext(), ContactPickerHelp.class));
        }
      } else {
        ContactInfo contact = ((ContactListItem) contactListAdapter.items.get(position)).getContact();
        // A row whose item has no contact does nothing on tap.
        if (contact != null) {
          // A blocked contact gets an unblock prompt whose text depends on call mode, and the
          // confirm listener is given that contact.
          if (fragment.blockList.isBlocked(contact.getJid(UserJid.class))) {
            UnblockDialogFragment.newInstance(fragment.locale.getFormattedString(fragment.callMode ? R.string.unblock_before_call : R.string.unblock_before_chat, fragment.nameFormatter.getDisplayName(contact)), R.string.blocked_title, false, new UnblockConfirmListener(fragment, contact)).show(fragment.getHostActivity().obtainFragmentManager(), null);
          } else if (contact.registered) {
            // A tap opens the contact only when no multi-select, pick or selection mode is on and
            // nothing is selected yet; otherwise it toggles that contact's selection.
            if (!fragment.multiSelectMode && !fragment.pickMode && !fragment.selectionMode && fragment.selectedItems.isEmpty()) {
              fragment.openContact(contact, null);
            } else {
              fragment.toggleSelection(contact, view);
            }
          } else {
            // An unregistered contact goes to selectContact instead of being opened.
            fragment.selectContact(contact);
          }
        }

      }
  }
}
