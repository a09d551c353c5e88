/*
 * Row model that only records the position code passed in.
 */
package app.payments;

public class PaymentPlaceholderRow extends PositionHolder {
    public PaymentPlaceholderRow(int position) {
        super(position);
    }
}
