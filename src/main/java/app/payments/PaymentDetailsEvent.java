/*
 * ViewIndexHolder subtype that only passes its index to the parent.
 */
package app.payments;

public class PaymentDetailsEvent extends ViewIndexHolder {

    public PaymentDetailsEvent(int index) {
        super(index);
    }
}
