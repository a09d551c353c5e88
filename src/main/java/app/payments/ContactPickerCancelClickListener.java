/*
 * On any button press, whatever the which value is, removes managed dialog 3 from the picker
 * fragment's host activity and does nothing else.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ContactPickerFragment;

public final class ContactPickerCancelClickListener implements DialogInterface.OnClickListener {
  private final ContactPickerFragment fragment;

  public ContactPickerCancelClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      ActivityHelper.removeDialog(fragment.getHostActivity(), 3);
  }
}
