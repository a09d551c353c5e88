package app.payments;

import com.brarevik.Conversation;

/**
 * Text watcher that only keeps its Conversation reference; it adds no fields or methods beyond
 * that.
 */
public class ConversationTypingWatcher extends TextWatcherHub {
    public final Conversation conversation;

    public ConversationTypingWatcher(Conversation conversation) {
        this.conversation = conversation;
    }
}
