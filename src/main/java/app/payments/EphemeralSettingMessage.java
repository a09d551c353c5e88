package app.payments;

/** A group's disappearing-messages setting changed by jid; expiration in seconds, 0 for off. */
public class EphemeralSettingMessage extends ChatMessage {
    public JabberId jid;
    public int expiration;

    public EphemeralSettingMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
