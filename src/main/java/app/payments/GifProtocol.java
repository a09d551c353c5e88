package app.payments;

/** A gif message (a short looping video). */
public class GifProtocol extends FileProtocol {
    public GifProtocol(MessageKey key, FileData fileData) {
        super(key, fileData);
    }
}
