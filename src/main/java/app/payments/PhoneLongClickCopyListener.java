/*
 * On long press, copies a phone number to the clipboard and shows a short confirmation toast. The
 * press is always consumed, even when no clipboard manager is available and nothing gets copied.
 */
package app.payments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.brarevik.ContactInfo;
import com.brarevik.R;

public final class PhoneLongClickCopyListener implements View.OnLongClickListener {
  private final ContactInfo contactInfo;
  private final ContactPhone phone;

  public PhoneLongClickCopyListener(ContactInfo contactInfo, ContactPhone phone) {
    this.contactInfo = contactInfo;
    this.phone = phone;
  }

  @Override
  public final boolean onLongClick(View view) {
    ContactInfo info = this.contactInfo;
    ClipboardManager manager = info.systemServices.getClipboardManager();
    if (manager != null) {
      String number = this.phone.number;
      // The number serves as both the clip's label and its text.
      manager.setPrimaryClip(ClipData.newPlainText(number, number));
      info.globalUi.showToast(info.locale.getString(R.string.phone_copied), Toast.LENGTH_SHORT);
    }
    return true;
  }
}
