package app.payments;

/** A change of a business chat's verification level; level is the name shown. */
public class VoiceLevelMessage extends ChatMessage {
    public String level;

    public VoiceLevelMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
