package app.payments;

/** A payment notice: data "status;id;type;sender;receiver", extras "count;amount". */
public class PaymentTransactionMessage extends PaymentBaseMessage {
    public String data;
    public String extras;
    public String senderTimestamp;
    public String timestamp;

    public PaymentTransactionMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
