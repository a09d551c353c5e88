/*
 * Message with a fixed key and type, plus an optional sender jid and link preview.
 */
package app.payments;

public class ChatMessage extends Protocol {
    public final MessageKey key;
    public final int messageType;
    public JabberId senderJid;
    public LinkPreview linkPreview;

    public ChatMessage(MessageKey key, int messageType) {
        this.key = key;
        // The key is also stored in the inherited messageKey field, so code that handles the base
        // type sees the same key.
        this.messageKey = key;
        this.messageType = messageType;
    }

    public JabberId getSenderJid() {
        return senderJid;
    }

    public boolean hasSenderJid() {
        return senderJid != null;
    }
}
