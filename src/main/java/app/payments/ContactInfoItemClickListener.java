package app.payments;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.Conversation;

/**
 * Opens a chat for the tapped contact row, or expands the collapsed contact list.
 */
public final class ContactInfoItemClickListener implements AdapterView.OnItemClickListener {
  private final com.brarevik.ContactInfo contactInfo;

  public ContactInfoItemClickListener(com.brarevik.ContactInfo contactInfo) {
    this.contactInfo = contactInfo;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    com.brarevik.ContactInfo info = this.contactInfo;
    // position 0 is taken by the list header
    int index = position - 1;
    // Taps on the header or past the last row do nothing.
    if (index >= 0 && index < info.contactsAdapter.getCount()) {
      ExpandableContactsAdapter adapter = info.contactsAdapter;
      // while the list is collapsed, row 10 expands it instead of opening a chat
      if (adapter.showAll || index != 10) {
        info.startActivity(Conversation.createIntent(info, (ContactInfo) adapter.contacts.get(index)));
        return;
      }
      adapter.showAll = true;
      adapter.notifyDataSetChanged();
    }
  }
}
