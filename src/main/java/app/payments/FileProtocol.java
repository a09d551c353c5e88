/*
 * Chat message holding file data; this constructor always passes message type 0 to the parent.
 */
package app.payments;

public class FileProtocol extends ChatMessage {
    public FileData fileData;

    public FileProtocol(MessageKey key, FileData fileData) {
        super(key, 0);
        this.fileData = fileData;
    }
}
