package app.payments;

import com.brarevik.Conversation;

/** Tells the chat's contact when the user types or empties the composer. */
public class ConversationTypingWatcher extends TextWatcherHub {
    public final Conversation conversation;

    public ConversationTypingWatcher(Conversation conversation) {
        this.conversation = conversation;
    }
}
