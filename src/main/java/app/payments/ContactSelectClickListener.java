/*
 * Passes the contact captured at construction to the selectContact method of the fragment that
 * owns the adapter, ignoring which view was clicked.
 */
package app.payments;

import android.view.View;

public final class ContactSelectClickListener implements View.OnClickListener {
  private final ContactListAdapter adapter;
  private final ContactInfo contactInfo;

  public ContactSelectClickListener(ContactListAdapter adapter, ContactInfo contactInfo) {
    this.adapter = adapter;
    this.contactInfo = contactInfo;
  }

  @Override
  public final void onClick(View view) {
    this.adapter.fragment.selectContact(contactInfo);
  }
}
