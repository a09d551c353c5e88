package app.payments;

/** A media message that quotes a status. */
public class ReplyProtocol extends FileProtocol {
    public ReplyProtocol(MessageKey key, FileData fileData) {
        super(key, fileData);
    }
}
