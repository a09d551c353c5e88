/*
 * Wraps a view for PaymentDetailsViewHolder and adds no state or behavior of its own.
 */
package app.payments;

import android.view.View;

public class ContactTransactionHolder extends PaymentDetailsViewHolder {
    public ContactTransactionHolder(View view) {
        super(view);
    }
}
