/*
 * On cancel, removes managed dialog 3 from the picker fragment's host activity. The cancelled
 * dialog passed in is ignored and no other state is touched.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ContactPickerFragment;

public final class ContactPickerDismissCancelListener implements DialogInterface.OnCancelListener {
  private final ContactPickerFragment fragment;

  public ContactPickerDismissCancelListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    ActivityHelper.removeDialog(this.fragment.getHostActivity(), 3);
  }
}
