/*
 * A vertical two-line list row: the top line shows the chat's contact name or raw address, and the
 * bottom line shows a star mark and the message text.
 */
package app.payments;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProtocolRowView extends LinearLayout {
    public final TextView chatView;
    public final TextView textView;

    public ProtocolRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(24, 16, 24, 16);
        chatView = new TextView(context);
        textView = new TextView(context);
        addView(chatView);
        addView(textView);
    }

    public boolean matchesTag(Object tag) {
        // A null tag never matches, even against a row whose own tag is also null.
        return tag != null && tag.equals(getTag());
    }

    public void bind(Protocol protocol, boolean changed) {
        setTag(protocol.tag);
        // The message key's friendlyJid must be a JabberId, or this cast throws.
        ContactInfo contact = ContactsManager.getInstance().getContactInfo((JabberId) protocol.messageKey.friendlyJid);
        chatView.setText(contact.isNameUnknown() ? contact.jid.getRawString() : contact.displayName);
        // A filled star marks a starred message and a hollow star an unstarred one.
        textView.setText((protocol.starred ? "\u2605 " : "\u2606 ") + protocol.text);
        // The row is redrawn only when the caller reports that the content changed.
        if (changed) {
            invalidate();
        }
    }
}
