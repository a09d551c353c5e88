/*
 * Opens the contact through the adapter's fragment, passing an intent whose call_type extra is 1,
 * where the video call listener passes 2 instead.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

public final class VoiceCallClickListener2 implements View.OnClickListener {
  private final ContactListAdapter adapter;
  private final ContactInfo contactInfo;

  public VoiceCallClickListener2(ContactListAdapter adapter, ContactInfo contactInfo) {
    this.adapter = adapter;
    this.contactInfo = contactInfo;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent();
    intent.putExtra("call_type", 1);
    this.adapter.fragment.openContact(contactInfo, intent);
  }
}
