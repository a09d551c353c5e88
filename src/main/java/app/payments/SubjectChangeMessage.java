package app.payments;

/** A group subject change; the text is the new subject. */
public class SubjectChangeMessage extends ChatMessage {
    public String previousSubject;

    public SubjectChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
