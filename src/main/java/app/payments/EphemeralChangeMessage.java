/*
 * Chat message type that carries one mutable integer expiration value.
 */
package app.payments;

public class EphemeralChangeMessage extends ChatMessage {
    public int expiration;

    public EphemeralChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
