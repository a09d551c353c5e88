/*
 * Chat message subtype carrying a transaction's data, extras and timestamps as strings.
 */
package app.payments;

public class PaymentTransactionMessage extends PaymentBaseMessage {
    public String data;
    public String extras;
    public String senderTimestamp;
    public String timestamp;

    public PaymentTransactionMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
