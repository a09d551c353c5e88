/*
 * Chat message carrying a payment address, payment and request amounts as strings, and sender and
 * receiver jids.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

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
