/*
 * PaymentActionEvent subtype that only passes its index to the parent.
 */
package app.payments;

public class PaymentContactEvent extends PaymentActionEvent {

    public PaymentContactEvent(int index) {
        super(index);
    }
}
