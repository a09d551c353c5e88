package app.payments;

/** A group photo change; an empty photo id means the photo was removed. */
public class PhotoChangeMessage extends ChatMessage {
    public String photoId;

    public PhotoChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }

    public String getPhotoId() {
        return photoId;
    }
}
