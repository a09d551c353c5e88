/*
 * Confirms an invite to a group call. It increments a stored count of how often this confirmation
 * was accepted. Then, if the dialog has a target fragment, it returns the jid to that picker under
 * "contact" and finishes the picker.
 */
package app.payments;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.ContactPickerFragment;
import com.brarevik.ContactPickerFragment.InviteToGroupCallConfirmationFragment;
import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

public final class GroupCallInviteConfirmListener implements DialogInterface.OnClickListener {
  private final UserJid jid;
  private final InviteToGroupCallConfirmationFragment fragment;

  public GroupCallInviteConfirmListener(InviteToGroupCallConfirmationFragment fragment, UserJid jid) {
    this.fragment = fragment;
    this.jid = jid;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    InviteToGroupCallConfirmationFragment fragment = this.fragment;
    Jid jid = this.jid;
    AppPreferences preferences = fragment.preferences;
    // This is a read-modify-write that starts from 0 when the key is absent; for example, a stored
    // 2 becomes 3.
    PreferenceUtils.putInt(preferences, "invite_to_group_call_confirmation_dialog_count",
        preferences.sharedPreferences.getInt("invite_to_group_call_confirmation_dialog_count", 0) + 1);
    BaseFragment target = fragment.targetFragment;
    // Without a target fragment the counter is still bumped, but no result is returned.
    if (target != null) {
      // The cast requires the target to be a ContactPickerFragment.
      ContactPickerFragment picker = (ContactPickerFragment) target;
      Intent intent = new Intent();
      intent.putExtra("contact", jid.getRawString());
      picker.pickerListener.setResultIntent(intent);
      picker.pickerListener.finishPicker();
    }
  }
}
