package app.payments;

/** Payments to the user waiting until payments are set up. */
public class PaymentPendingMessage extends PaymentBaseMessage {
    public String countText;
    public String amount;
    public String pendingId;

    public PaymentPendingMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
