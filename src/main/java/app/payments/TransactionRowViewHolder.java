/*
 * Holds one transaction history row together with the history activity, whose search filter the
 * adapter reads through this holder when highlighting.
 */
package app.payments;

import android.view.View;

import com.brarevik.payments.ui.PaymentTransactionHistoryActivity;
import com.brarevik.payments.ui.widget.PaymentTransactionRow;

public class TransactionRowViewHolder extends ListViewHolder {
    public final PaymentTransactionHistoryActivity activity;
    public PaymentTransactionRow row;

    public TransactionRowViewHolder(PaymentTransactionHistoryActivity paymentTransactionHistoryActivity, View view) {
        super(view);
        this.activity = paymentTransactionHistoryActivity;
        // The view is cast directly, so it must be a PaymentTransactionRow.
        this.row = (PaymentTransactionRow) view;
    }
}
