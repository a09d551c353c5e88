/*
 * On long press, copies a fixed text to the clipboard and shows the phone_copied toast, the same
 * message used for phone numbers. The press counts as handled even when no clipboard manager
 * exists.
 */
package app.payments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.brarevik.ContactInfo;
import com.brarevik.R;

public final class TextLongClickCopyListener implements View.OnLongClickListener {
  private final ContactInfo contactInfo;
  private final String text;

  public TextLongClickCopyListener(ContactInfo contactInfo, String text) {
    this.contactInfo = contactInfo;
    this.text = text;
  }

  @Override
  public final boolean onLongClick(View view) {
    ContactInfo info = this.contactInfo;
    String text = this.text;
    ClipboardManager manager = info.systemServices.getClipboardManager();
    if (manager != null) {
      // The text is used as both the clip's label and its content.
      manager.setPrimaryClip(ClipData.newPlainText(text, text));
      info.globalUi.showToast(((LocalizedActivity) info).locale.getString(R.string.phone_copied), Toast.LENGTH_SHORT);
    }
    return true;
  }
}
