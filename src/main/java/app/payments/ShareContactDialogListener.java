/*
 * On confirm, returns the selected jid and the file path from the fragment's arguments in a result
 * intent. It then removes dialog 2, tracks an event and finishes the picker.
 */
package app.payments;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.ContactPickerFragment;
import com.whatsapp.jid.Jid;

import java.util.ArrayList;

public final class ShareContactDialogListener implements DialogInterface.OnClickListener {
  private final ContactPickerFragment fragment;

  public ShareContactDialogListener(ContactPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      ContactPickerFragment fragment = this.fragment;
      Intent intent = new Intent();
      // Even a single selection is sent as a list under "jids"; the capacity is 1 because exactly
      // one entry is added.
      ArrayList<String> jids = new ArrayList<>(1);
      Jid jid = fragment.selectedJid.get();
      NullChecks.checkNotNull(jid);
      jids.add(jid.getRawString());
      intent.putStringArrayListExtra("jids", jids);
      // file_path is copied unchanged from the arguments, and Bundle.getString gives null if the
      // key was never set.
      intent.putExtra("file_path", fragment.getArgumentsBundle().getString("file_path"));
      fragment.pickerListener.setResultIntent(intent);
      ActivityHelper.removeDialog(fragment.getHostActivity(), 2);
      // The event is tracked with false and 1, after the result is set and before the picker
      // finishes.
      fragment.eventTracker.track(false, 1);
      fragment.pickerListener.finishPicker();
  }
}
