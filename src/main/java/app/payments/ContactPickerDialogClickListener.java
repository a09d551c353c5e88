/*
 * On any button press, whatever the which value is, removes managed dialog 2 from the host
 * activity of the picker fragment and does nothing more.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ContactPickerFragment;

public final class ContactPickerDialogClickListener implements DialogInterface.OnClickListener {
  private final ContactPickerFragment fragment;

  public ContactPickerDialogClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ActivityHelper.removeDialog(this.fragment.getHostActivity(), 2);
  }
}
