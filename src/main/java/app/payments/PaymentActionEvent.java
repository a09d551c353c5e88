/*
 * View-indexed event with a contact, two lines of text and a transaction id.
 */
package app.payments;

public class PaymentActionEvent extends ViewIndexHolder {
    public ContactInfo contactInfo;
    public String primaryText;
    public String secondaryText;
    public String transactionId;

    public PaymentActionEvent(int type) {
        super(type);
    }
}
