/*
 * Each setter stores a value on the builder's message and sets its presence bit: rawAgent 1,
 * rawJid 2, paymentAddress 4, noteText 8. Every access goes through copyOnWrite first, so each
 * setter calls it twice.
 */
package app.payments;

public class PaymentPartyBuilder extends ProtoBuilder {
    public PaymentPartyBuilder(ProtoMessage instance) {
        super(instance);
    }

    private PaymentParty party() {
        copyOnWrite();
        return (PaymentParty) instance;
    }

    public void setRawAgent(String value) {
        party().rawAgent = value;
        party().bitField |= 1;
    }

    public void setRawJid(String value) {
        party().rawJid = value;
        party().bitField |= 2;
    }

    public void setPaymentAddress(String value) {
        party().paymentAddress = value;
        party().bitField |= 4;
    }

    public void setNoteText(String value) {
        party().noteText = value;
        party().bitField |= 8;
    }
}
