/*
 * Opens ChangeEphemeralSettingActivity for the contact on the contact info screen. It passes the
 * contact's raw jid under "jid" and the setting value fixed at construction under
 * "current_setting".
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.ChangeEphemeralSettingActivity;
import com.brarevik.ContactInfo;
import com.whatsapp.jid.Jid;

public final class EphemeralSettingClickListener implements View.OnClickListener {
  private final ContactInfo contactInfo;
  /**
   * This value is captured when the listener is built, so a listener created before the setting
   * changes still sends the old value.
   */
  private final int setting;
  public EphemeralSettingClickListener(ContactInfo contactInfo, int setting) {
    this.contactInfo = contactInfo;
    this.setting = setting;
  }

  @Override
  public final void onClick(View view) {
    Jid jid = this.contactInfo.getUserJid();
    Intent intent = new Intent(this.contactInfo, ChangeEphemeralSettingActivity.class);
    intent.putExtra("jid", jid.getRawString());
    intent.putExtra("current_setting", this.setting);
    this.contactInfo.startActivity(intent);
  }
}
