/*
 * Chat message that carries a mutable blocked flag in addition to its key and type.
 */
package app.payments;

public class BlockStateMessage extends ChatMessage {
    public boolean blocked;

    public BlockStateMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
