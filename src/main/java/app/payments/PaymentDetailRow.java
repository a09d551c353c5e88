/*
 * Row of type 11 with a title and description that default to empty, plus optional click and
 * long-click listeners.
 */
package app.payments;

import android.view.View;

public class PaymentDetailRow extends PositionHolder {
    public View.OnClickListener clickListener;
    public String description = "";
    public View.OnLongClickListener longClickListener;
    public String title = "";

    public PaymentDetailRow() {
        super(11);
    }
}
