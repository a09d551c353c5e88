/*
 * Chat message carrying a jid and an integer expiration setting.
 */
package app.payments;

public class EphemeralSettingMessage extends ChatMessage {
    public JabberId jid;
    public int expiration;

    public EphemeralSettingMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
