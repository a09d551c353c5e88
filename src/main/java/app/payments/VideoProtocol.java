/*
 * FileProtocol subclass built from a message key and file data, adding no behavior.
 */
package app.payments;

public class VideoProtocol extends FileProtocol {
    public VideoProtocol(MessageKey key, FileData fileData) {
        super(key, fileData);
    }
}
