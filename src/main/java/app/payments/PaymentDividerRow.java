/*
 * Row model with a caller-chosen position code and no data of its own.
 */
package app.payments;

public class PaymentDividerRow extends PositionHolder {

    public PaymentDividerRow(int position) {
        super(position);
    }
}
