/*
 * On confirm, hands the selected contact back to the picker's caller. The raw string of the
 * selected jid goes into a fresh result intent under "contact", dialog 3 is removed, and the
 * picker is finished.
 */
package app.payments;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.ContactPickerFragment;
import com.whatsapp.jid.Jid;

public final class ContactShareDialogListener implements DialogInterface.OnClickListener {
  private final ContactPickerFragment fragment;

  public ContactShareDialogListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent();
      Jid jid = fragment.selectedJid.get();
      NullChecks.checkNotNull(jid);
      intent.putExtra("contact", jid.getRawString());
      fragment.pickerListener.setResultIntent(intent);
      ActivityHelper.removeDialog(fragment.getHostActivity(), 3);
      fragment.pickerListener.finishPicker();
  }
}
