/*
 * A file message subclass that adds nothing, passing its key and file data to FileProtocol.
 */
package app.payments;

public class ReplyProtocol extends FileProtocol {
    public ReplyProtocol(MessageKey key, FileData fileData) {
        super(key, fileData);
    }
}
