/*
 * View holder that only passes its view to PaymentDetailsViewHolder.
 */
package app.payments;

import android.view.View;

public class EmptyRowHolder extends PaymentDetailsViewHolder {
    public EmptyRowHolder(View view) {
        super(view);
    }
}
