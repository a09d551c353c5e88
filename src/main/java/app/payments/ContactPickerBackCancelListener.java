/*
 * When the dialog is cancelled, removes managed dialog 2 from the picker fragment's host activity.
 * The cancelled dialog argument is not inspected and nothing else changes.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ContactPickerFragment;

public final class ContactPickerBackCancelListener implements DialogInterface.OnCancelListener {
  private final ContactPickerFragment fragment;

  public ContactPickerBackCancelListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    ActivityHelper.removeDialog(this.fragment.getHostActivity(), 2);
  }
}
