/*
 * Text watcher bound to one Conversation, with a mutable fetchImmediately flag.
 * ConversationPreviewRunnable and ConversationLookupCallback reach the conversation through it.
 */
package app.payments;

import com.brarevik.Conversation;

public class ConversationEntryWatcher extends TextWatcherHub {
    public final Conversation conversation;
    public boolean fetchImmediately;

    public ConversationEntryWatcher(Conversation conversation) {
        this.conversation = conversation;
    }
}
