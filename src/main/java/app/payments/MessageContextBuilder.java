/*
 * Fills the builder's MessageContext with sender, recipient, currency and forwarded flag in one
 * call, calling copyOnWrite before any field is written.
 */
package app.payments;

public class MessageContextBuilder extends ProtoBuilder {
    public MessageContextBuilder(ProtoMessage instance) {
        super(instance);
    }

    public void set(String senderJid, String remoteJid, String currency, boolean forwarded) {
        copyOnWrite();
        MessageContext context = (MessageContext) instance;
        context.senderJid = senderJid;
        context.remoteJid = remoteJid;
        context.currency = currency;
        context.forwarded = forwarded;
        // Sets the four low bits of bitField (0xF) together.
        context.bitField |= 0xF;
    }
}
