/*
 * Message part holding the sender and remote JIDs, a currency and a forwarded flag. writeTo
 * serializes them as fields 1 to 4, and createBuilder starts a builder from copy().
 */
package app.payments;

public class MessageContext extends ProtoMessage {
    public static final MessageContext DEFAULT_INSTANCE = new MessageContext();
    public String senderJid;
    public String remoteJid;
    public String currency;
    public boolean forwarded;

    @Override
    public ProtoBuilder createBuilder() {
        return new MessageContextBuilder(copy());
    }

    @Override
    void writeTo(ProtoWriter out) {
        out.string(1, senderJid);
        out.string(2, remoteJid);
        out.string(3, currency);
        // The boolean is written as a number, 1 for forwarded and 0 otherwise.
        out.number(4, forwarded ? 1 : 0);
    }
}
