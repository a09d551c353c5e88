package app.payments;

import android.view.View;

/** The separator between the sections of the transaction details. */
public class ContactTransactionHolder extends PaymentDetailsViewHolder {
    public ContactTransactionHolder(View view) {
        super(view);
    }
}
