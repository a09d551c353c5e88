package app.payments;

/** A one-to-one chat's disappearing-messages setting; expiration in seconds, 0 for off. */
public class EphemeralChangeMessage extends ChatMessage {
    public int expiration;

    public EphemeralChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
