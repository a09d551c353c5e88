/*
 * A chat message that also keeps the previous subject text.
 */
package app.payments;

public class SubjectChangeMessage extends ChatMessage {
    public String previousSubject;

    public SubjectChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
