package app.payments;

/**
 * Payments sent to the user that wait until payments are set up: countText payments from the
 * sender named by amount; pendingId names them in the pending-setup store.
 */
public class PaymentPendingMessage extends PaymentBaseMessage {
    public String countText;
    public String amount;
    public String pendingId;

    public PaymentPendingMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
