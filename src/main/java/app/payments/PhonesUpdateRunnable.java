/*
 * Rebuilds the other-phones section of the contact info screen from the loaded phone list, but
 * only while the task still has a screen and is not cancelled. Each phone becomes an inflated row
 * showing the number and an optional label, with chat, dial and call buttons wired to their
 * listeners. The section hides when the list is empty. Afterwards a global layout listener is
 * registered on the chat info layout's main view.
 */
package app.payments;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.ChatInfoLayout;
import com.brarevik.ContactInfo;
import com.brarevik.R;

import java.util.ArrayList;

public final class PhonesUpdateRunnable implements Runnable {
  private final ArrayList phones;
  private final ContactInfoLoadTask task;

  public PhonesUpdateRunnable(ContactInfoLoadTask task, ArrayList phones) {
    this.task = task;
    this.phones = phones;
  }

  @Override
  public final void run() {
    ContactInfo info = (ContactInfo) task.activityRef.get();
    if (info != null && !task.future.isCancelled()) {
      View otherPhonesView = info.contentView.findViewById(R.id.other_phones_view);
      ViewGroup container = info.contentView.findViewById(R.id.other_phones_container);
      // Clearing first means a repeated run replaces the rows instead of appending a second copy
      // of them.
      container.removeAllViews();
      if (!phones.isEmpty()) {
        otherPhonesView.setVisibility(View.VISIBLE);
        int i = 0;
        for (ContactPhone phone : (ArrayList<ContactPhone>) phones) {
          // The row is inflated with a null root and attachToRoot false; its layout params come
          // from addView on the next line.
          View row = info.getLayoutInflater().inflate(R.layout.contact_info_phone, null, false);
          container.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          View divider = row.findViewById(R.id.divider);
          // no divider below the last row
          if (i == phones.size() - 1) {
            divider.setVisibility(View.GONE);
          } else {
            divider.setVisibility(View.VISIBLE);
          }
          View primaryButton = row.findViewById(R.id.primary_action_btn);
          // Without a chat jid the chat button is made INVISIBLE rather than GONE, so it keeps its
          // space in the row.
          if (phone.chatJid == null) {
            primaryButton.setVisibility(View.INVISIBLE);
          } else {
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setOnClickListener(new PhoneChatClickListener(info, phone));
            // Long-pressing the chat button copies the number.
            primaryButton.setOnLongClickListener(new PhoneLongClickCopyListener(info, phone));
          }
          TextView title = row.findViewById(R.id.title_tv);
          TextViewUtils.prepareTextView(title);
          title.setText(phone.number);
          TextView subtitle = row.findViewById(R.id.subtitle_tv);
          subtitle.setText(phone.label);
          boolean empty = TextUtils.isEmpty(phone.label);
          int visibility = View.VISIBLE;
          // TextUtils.isEmpty is true for both null and "", so either case hides the subtitle
          // entirely.
          if (empty) {
            visibility = View.GONE;
          }
          subtitle.setVisibility(visibility);
          row.findViewById(R.id.secondary_action_btn)
              .setOnTouchListener(new TouchFeedbackListener(0.15F, 0.15F, 0.15F, 0.15F));
          row.findViewById(R.id.secondary_action_btn).setOnClickListener(new ContactDialClickListener(info, phone));
          View thirdButton = row.findViewById(R.id.third_action_btn);
          // The call button needs both a call jid and available calling; if either is missing, the
          // button is removed with GONE.
          if (phone.callJid != null && CallManager.isCallingAvailable()) {
            thirdButton.setVisibility(View.VISIBLE);
            thirdButton.setOnTouchListener(new TouchFeedbackListener(0.15F, 0.15F, 0.15F, 0.15F));
            // The phone is stored in the view's tag, because the lambda passes only the clicked
            // view to onPhoneCallClick.
            thirdButton.setTag(phone);
            thirdButton.setOnClickListener(clicked -> info.onPhoneCallClick(clicked));
          } else {
            thirdButton.setVisibility(View.GONE);
          }
          i++;
        }
      } else {
        otherPhonesView.setVisibility(View.GONE);
      }
      // These fields are gathered to build a ChatInfoLayoutListener that runs on the layout pass
      // after rows were added or removed.
      ChatInfoLayout layout = info.chatInfoLayout;
      View headerView = info.headerView;
      View contentView = info.contentView;
      LinearLayout detailsLayout = info.detailsLayout;
      ExpandableContactsAdapter adapter = info.contactsAdapter;
      layout.mainView.getViewTreeObserver().addOnGlobalLayoutListener(
          new ChatInfoLayoutListener(layout, headerView, adapter, contentView, detailsLayout));
    }
  }
}
