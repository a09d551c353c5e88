/*
 * Opens the contact through the adapter's fragment, passing an intent whose call_type extra is 2,
 * where the voice call listener passes 1 instead.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

public final class VideoCallClickListener2 implements View.OnClickListener {
  private final ContactListAdapter adapter;
  private final ContactInfo contactInfo;

  public VideoCallClickListener2(ContactListAdapter adapter, ContactInfo contactInfo) {
    this.adapter = adapter;
    this.contactInfo = contactInfo;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent();
    intent.putExtra("call_type", 2);
    this.adapter.fragment.openContact(contactInfo, intent);
  }
}
