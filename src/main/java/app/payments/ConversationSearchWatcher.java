/*
 * Text watcher that only holds a reference to its Conversation and defines no behavior of its own.
 */
package app.payments;

import com.brarevik.Conversation;

public class ConversationSearchWatcher extends TextWatcherHub {
    public final Conversation conversation;

    public ConversationSearchWatcher(Conversation conversation) {
        this.conversation = conversation;
    }
}
