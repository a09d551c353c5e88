/*
 * On cancel, removes managed dialog 1 from the host activity and then cancels the fragment's
 * pending operation if there is one. A null pendingOperation is simply skipped.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ContactPickerFragment;

public final class ContactPickerOperationCancelListener implements DialogInterface.OnCancelListener {
  private final ContactPickerFragment fragment;

  public ContactPickerOperationCancelListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
      ActivityHelper.removeDialog(fragment.getHostActivity(), 1);
      CancelableOperation op = fragment.pendingOperation;
      if (op != null) {
        op.cancel();
      }
  }
}
