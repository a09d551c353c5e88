package app.payments;

import com.brarevik.Conversation;

/** The chat composer: send button, voice/send swap, link preview, styles. */
public class ConversationEntryWatcher extends TextWatcherHub {
    public final Conversation conversation;
    public boolean fetchImmediately;

    public ConversationEntryWatcher(Conversation conversation) {
        this.conversation = conversation;
    }
}
