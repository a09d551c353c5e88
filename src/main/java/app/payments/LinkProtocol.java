/*
 * ChatMessage subtype that carries a link string and passes the key and 0 to its parent.
 */
package app.payments;

public class LinkProtocol extends ChatMessage {
    public String link;

    public LinkProtocol(MessageKey key, String link) {
        super(key, 0);
        this.link = link;
    }
}
