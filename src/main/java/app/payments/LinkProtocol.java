package app.payments;

/** A message that is sent as its link; one without a link is not sent. */
public class LinkProtocol extends ChatMessage {
    public String link;

    public LinkProtocol(MessageKey key, String link) {
        super(key, 0);
        this.link = link;
    }
}
