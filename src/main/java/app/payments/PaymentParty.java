/*
 * Proto message with four string fields written as fields 1–4 in order. DEFAULT_INSTANCE is a
 * shared empty message, and createBuilder wraps the result of copy() in a PaymentPartyBuilder.
 */
package app.payments;

public class PaymentParty extends ProtoMessage {
    public static final PaymentParty DEFAULT_INSTANCE = new PaymentParty();
    public String rawAgent;
    public String rawJid;
    public String paymentAddress;
    public String noteText;

    @Override
    public ProtoBuilder createBuilder() {
        return new PaymentPartyBuilder(copy());
    }

    @Override
    void writeTo(ProtoWriter out) {
        out.string(1, rawAgent);
        out.string(2, rawJid);
        out.string(3, paymentAddress);
        out.string(4, noteText);
    }
}
