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

    /** Row of the message in the store; 0 until stored. */
    public long rowId;
    /** Tag of the list row showing this message. */
    public Object tag;
    public int retryCount;
    /** Disappearing messages: the timer start, the expiry (ms) and the duration (s); null when not set. */
    public Long startTimestamp;
    public Long expireTimestamp;
    public Integer duration;

    /** A message with a disappearing duration. */
    public boolean isEphemeral() {
        return duration != null && duration > 0;
    }

    public void setStartTimestamp(long timestamp) {
        this.startTimestamp = timestamp;
    }

    /** Raw jid of the chat the message came in, as the server names it; the receipt switches read it. */
    public String remoteJid;

    /** Starred by the user. */
    public boolean starred;
}
