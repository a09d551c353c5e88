/*
 * Launches the group call participant picker from the picker fragment and requests a result with
 * code 2. The intent is built with two null arguments followed by 0 and 16.
 */
package app.payments;

import android.view.View;

import com.brarevik.ContactPickerFragment;
import com.whatsapp.voipcalling.GroupCallParticipantPicker;

public final class GroupCallPickerClickListener implements View.OnClickListener {
  private final ContactPickerFragment fragment;

  public GroupCallPickerClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    BaseFragment hostFragment = this.fragment;
    hostFragment.launchActivityForResult(GroupCallParticipantPicker.createIntent(hostFragment.getHostActivity(), null, null, 0, 16), 2, null);
  }
}
