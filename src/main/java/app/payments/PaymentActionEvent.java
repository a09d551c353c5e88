package app.payments;

/** An event from a payments presenter to its screen: 4 opens a contact, 5 shows a counterparty without an account, 6 shows an error, 101 reports a payment result. */
public class PaymentActionEvent extends ViewIndexHolder {
    public ContactInfo contactInfo;
    public String primaryText;
    public String secondaryText;
    public String transactionId;

    public PaymentActionEvent(int type) {
        super(type);
    }
}
