/*
 * FileProtocol subtype for GIFs. It adds nothing beyond passing the key and file data to its
 * parent.
 */
package app.payments;

public class GifProtocol extends FileProtocol {
    public GifProtocol(MessageKey key, FileData fileData) {
        super(key, fileData);
    }
}
