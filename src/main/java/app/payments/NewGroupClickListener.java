/*
 * Starts the new group flow from the host activity with 3 and null. It then finishes the picker
 * right away without setting any result intent.
 */
package app.payments;

import android.view.View;

import com.brarevik.ContactPickerFragment;
import com.brarevik.NewGroup;

public final class NewGroupClickListener implements View.OnClickListener {
  private final ContactPickerFragment fragment;

  public NewGroupClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ContactPickerFragment fragment = this.fragment;
    NewGroup.start(fragment.getHostActivity(), 3, null);
    fragment.pickerListener.finishPicker();
  }
}
