/*
 * ChatMessage subclass carrying an extra level string.
 */
package app.payments;

public class VoiceLevelMessage extends ChatMessage {
    public String level;

    public VoiceLevelMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
