package app.payments;

import java.util.ArrayList;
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

    /** The payment this message carries, or null. */
    public PaymentTransaction paymentTransaction;
    /** Whom a payment message goes to. */
    public final Recipient recipient = new Recipient();
    public Protocol quotedProtocol;
    /** True when the text holds *bold* and _italic_ markup. */
    public boolean formatting;
    /** The web links found in the text. */
    public ArrayList<String> links = new ArrayList<>();

    public Protocol getQuotedProtocol() {
        return quotedProtocol;
    }

    /** The text a list shows for the message. */
    public String getLabel() {
        return text;
    }

    /** The receiver of a payment message: their chat, UPI address and the note for them. */
    public static class Recipient {
        public JabberId jabberId;
        public String paymentAddress;
        public String noteText;
    }
}
