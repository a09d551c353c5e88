package app.payments;

import android.view.View;

/** A row without content. */
public class EmptyRowHolder extends PaymentDetailsViewHolder {
    public EmptyRowHolder(View view) {
        super(view);
    }
}
