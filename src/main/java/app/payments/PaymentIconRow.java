/*
 * Row of type 3 that carries the listener set on the icon row's view.
 */
package app.payments;

import android.view.View;

public class PaymentIconRow extends PositionHolder {
    public View.OnClickListener clickListener;

    public PaymentIconRow() {
        super(3);
    }
}
