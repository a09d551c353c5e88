/*
 * Row of type 2 that holds nested rows, which are rendered together in one details block.
 */
package app.payments;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailsListRow extends PositionHolder {
    public final List items = new ArrayList();

    public PaymentDetailsListRow() {
        super(2);
    }
}
