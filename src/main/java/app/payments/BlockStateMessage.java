package app.payments;

/** The user blocked or unblocked the chat's contact. */
public class BlockStateMessage extends ChatMessage {
    public boolean blocked;

    public BlockStateMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
