/*
 * Action event that carries contact name, jid and result code strings along with its index.
 */
package app.payments;

public class PaymentTransactionEvent extends PaymentActionEvent {
    public String contactName;
    public String jid;
    public String result;

    public PaymentTransactionEvent(int index) {
        super(index);
    }
}
