package app.payments;

import com.brarevik.Conversation;

/** The chat screen's in-chat search box. */
public class ConversationSearchWatcher extends TextWatcherHub {
    public final Conversation conversation;

    public ConversationSearchWatcher(Conversation conversation) {
        this.conversation = conversation;
    }
}
