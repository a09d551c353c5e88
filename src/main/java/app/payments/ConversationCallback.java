package app.payments;

import com.brarevik.Conversation;

/**
 * Cancels the pending operation of the {@link ConversationHolder}, if there is
 * one.
 */
public final class ConversationCallback implements ConversationListener {

    private final Conversation conversation;

    public ConversationCallback(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onCallEnded() {
        CancelableOperation operation = conversation.pendingOperation;
        // Null means nothing is pending, so ending the call does nothing.
        if (operation != null) {
            operation.cancel();
        }
    }
}
