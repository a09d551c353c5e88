/*
 * Reacts to the mute switch. Turning it on shows a mute dialog for the contact's jid, and turning
 * it off unmutes the contact at once through muteManager with true.
 */
package app.payments;

import android.widget.CompoundButton;

import com.brarevik.ContactInfo;
import com.brarevik.MuteDialogFragment;
import com.whatsapp.jid.UserJid;

public final class MuteCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final ContactInfo contactInfo;

  public MuteCheckedChangeListener(ContactInfo contactInfo) {
    this.contactInfo = contactInfo;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    ContactInfo info = this.contactInfo;
    if (isChecked) {
      UserJid jid = info.getUserJid();
      NullChecks.checkNotNull(jid);
      MuteDialogFragment.newInstance(jid).show(info.obtainFragmentManager(), null);
      // Checking the switch only shows the dialog, so nothing is muted within this method.
      return;
    }
    info.muteManager.unmute(info.getUserJid(), true);
  }
}
