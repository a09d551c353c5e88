/*
 * Starts the picker's invite flow from the host activity. It passes 6 to the launcher when the
 * fragment is in call mode and 3 otherwise.
 */
package app.payments;

import android.view.View;

import com.brarevik.ContactPickerFragment;

public final class ContactPickerInviteClickListener implements View.OnClickListener {
  private final ContactPickerFragment fragment;

  public ContactPickerInviteClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.inviteLauncher.launch(fragment.getHostActivity(), fragment.callMode ? 6 : 3);
  }
}
