package app.payments;

/** A media message: its file and caption. */
public class FileProtocol extends ChatMessage {
    public FileData fileData;

    public FileProtocol(MessageKey key, FileData fileData) {
        super(key, 0);
        this.fileData = fileData;
    }
}
