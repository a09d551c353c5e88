/*
 * Sets the payment party or message context on a MessageProto. Each setter calls copyOnWrite
 * first, then marks a presence bit.
 */
package app.payments;

public class MessageProtoBuilder extends ProtoBuilder {
    public MessageProtoBuilder(ProtoMessage instance) {
        super(instance);
    }

    public void setPaymentParty(PaymentParty party) {
        copyOnWrite();
        ((MessageProto) instance).paymentParty = party;
        // The party uses bit 0x1; the context setter uses 0x2.
        instance.bitField |= 1;
    }

    public void setMessageContext(MessageContext context) {
        copyOnWrite();
        ((MessageProto) instance).messageContext = context;
        instance.bitField |= 2;
    }
}
