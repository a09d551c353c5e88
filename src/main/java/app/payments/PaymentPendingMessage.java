/*
 * Payment message carrying count text, amount and pending id strings on top of the base key and
 * message type.
 */
package app.payments;

public class PaymentPendingMessage extends PaymentBaseMessage {
    public String countText;
    public String amount;
    public String pendingId;

    public PaymentPendingMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
