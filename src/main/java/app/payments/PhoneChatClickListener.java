/*
 * Opens a chat for this phone's chat jid. It builds a Conversation intent from the application
 * context, puts the jid's raw string under "jid", and adds the NEW_TASK and CLEAR_TOP flags.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.ContactInfo;
import com.brarevik.Conversation;

public final class PhoneChatClickListener implements View.OnClickListener {
  private final ContactInfo contactInfo;
  private final ContactPhone phone;

  public PhoneChatClickListener(ContactInfo contactInfo, ContactPhone phone) {
    this.contactInfo = contactInfo;
    this.phone = phone;
  }

  @Override
  public final void onClick(View view) {
      // With CLEAR_TOP, a Conversation already in the task is brought forward with the activities
      // above it closed, instead of stacking another copy.
      contactInfo.startActivity(new Intent(contactInfo.getApplicationContext(), Conversation.class).putExtra("jid", JidUtils.toRawString(phone.chatJid)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }
}
