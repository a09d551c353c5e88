/*
 * Holds one chat message's data as public mutable fields that views, senders and stores read and
 * write directly; its methods are plain accessors plus an ephemerality check.
 */
package app.payments;

import java.util.ArrayList;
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

    public long rowId;
    /**
     * Set as the row view's tag in ProtocolRowView.bind and compared there by matchesTag.
     */
    public Object tag;
    public int retryCount;
    public Long startTimestamp;
    public Long expireTimestamp;
    public Integer duration;

    /**
     * True only for a positive duration; a null, zero or negative duration all count as not
     * ephemeral.
     */
    public boolean isEphemeral() {
        return duration != null && duration > 0;
    }

    public void setStartTimestamp(long timestamp) {
        this.startTimestamp = timestamp;
    }

    public String remoteJid;

    public boolean starred;

    public PaymentTransaction paymentTransaction;
    /**
     * Final and created with the object, so it is never null, though its own fields start null.
     */
    public final Recipient recipient = new Recipient();
    public Protocol quotedProtocol;
    public boolean formatting;
    public ArrayList<String> links = new ArrayList<>();

    public Protocol getQuotedProtocol() {
        return quotedProtocol;
    }

    /**
     * Returns the same text as getText.
     */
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
