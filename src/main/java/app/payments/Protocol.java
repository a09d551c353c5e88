package app.payments;

/**
 * A message. Type 0 is text; statusCode counts delivery progress (4 and up: on the server).
 */
public class Protocol {
    public byte type;
    public String text;
    public int statusCode;
    public long receivedTime;
    public long timestamp;
    public MessageKey messageKey;

    public String getText() {
        return text;
    }
}
