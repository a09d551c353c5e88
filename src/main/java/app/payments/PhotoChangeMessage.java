/*
 * Chat message subtype that carries the id of a changed photo.
 */
package app.payments;

public class PhotoChangeMessage extends ChatMessage {
    public String photoId;

    public PhotoChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }

    public String getPhotoId() {
        return photoId;
    }
}
