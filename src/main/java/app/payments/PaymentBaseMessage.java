package app.payments;

import com.whatsapp.jid.UserJid;

/** A payment notice in a chat. */
public class PaymentBaseMessage extends ChatMessage {
    public PaymentAddress address;
    public String paymentAmount;
    public String requestAmount;
    public UserJid sender;
    public UserJid receiver;

    public PaymentBaseMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
