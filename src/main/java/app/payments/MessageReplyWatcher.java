/*
 * Text watcher that holds the reply activity and the contact being replied to.
 */
package app.payments;

import com.brarevik.MessageReplyActivity;

public class MessageReplyWatcher extends TextWatcherHub {
    public final MessageReplyActivity activity;
    public final ContactInfo contact;

    public MessageReplyWatcher(MessageReplyActivity activity, ContactInfo contact) {
        this.activity = activity;
        this.contact = contact;
    }
}
