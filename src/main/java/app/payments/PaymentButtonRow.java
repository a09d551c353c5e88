/*
 * Row model for a button. It keeps the position code it is given and a click listener, and a null
 * listener is rejected at construction.
 */
package app.payments;

import android.view.View;

public class PaymentButtonRow extends PositionHolder {
    public final View.OnClickListener clickListener;

    public PaymentButtonRow(int position, View.OnClickListener listener) {
        super(position);
        if (listener == null) {
            throw new NullPointerException();
        }
        clickListener = listener;
    }
}
