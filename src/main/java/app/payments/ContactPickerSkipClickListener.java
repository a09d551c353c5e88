/*
 * On any button press, removes managed dialog 1 from the host activity and then continues the
 * picker's selection flow by calling proceedWithSelection with null.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ContactPickerFragment;

public final class ContactPickerSkipClickListener implements DialogInterface.OnClickListener {
  private final ContactPickerFragment fragment;

  public ContactPickerSkipClickListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      ActivityHelper.removeDialog(fragment.getHostActivity(), 1);
      fragment.proceedWithSelection(null);
  }
}
