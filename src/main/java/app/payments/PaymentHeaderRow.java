/*
 * Row model with the fixed position code 1 and no fields of its own.
 */
package app.payments;

public class PaymentHeaderRow extends PositionHolder {

    public PaymentHeaderRow() {
        super(1);
    }
}
