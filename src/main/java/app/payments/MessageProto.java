/*
 * Message holding a payment party, a context and two payment-info fields, written under field
 * numbers 1, 2, 17 and 19.
 */
package app.payments;

public class MessageProto extends ProtoMessage {
    public static final MessageProto DEFAULT_INSTANCE = new MessageProto();
    public PaymentParty paymentParty;
    public MessageContext messageContext;
    public PaymentTransactionInfo paymentInfo;
    public PaymentTransactionInfo quotedPaymentInfo;

    @Override
    public ProtoBuilder createBuilder() {
        // The builder wraps the result of copy(), not this object.
        return new MessageProtoBuilder(copy());
    }

    @Override
    void writeTo(ProtoWriter out) {
        out.message(1, paymentParty);
        out.message(2, messageContext);
        out.message(17, paymentInfo);
        out.message(19, quotedPaymentInfo);
    }
}
