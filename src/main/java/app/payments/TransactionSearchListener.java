/*
 * Applies a submitted search to the transaction history; typing alone does nothing. The query and
 * its filter are stored on the activity, and then the list reloads so the adapter can highlight
 * matches.
 */
package app.payments;

import com.brarevik.payments.ui.PaymentTransactionHistoryActivity;

public class TransactionSearchListener implements SearchListener {
    public final PaymentTransactionHistoryActivity activity;

    public TransactionSearchListener(PaymentTransactionHistoryActivity paymentTransactionHistoryActivity) {
        this.activity = paymentTransactionHistoryActivity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PaymentTransactionHistoryActivity paymentTransactionHistoryActivity = this.activity;
        paymentTransactionHistoryActivity.filteredTransactions = AudioFilter.filter(query, paymentTransactionHistoryActivity.stringResolver);
        this.activity.searchQuery = query;
        // Storing null for an empty filter makes the history adapter skip highlighting, because it
        // highlights only when filteredTransactions is non-null.
        if (this.activity.filteredTransactions.isEmpty()) {
            this.activity.filteredTransactions = null;
        }
        this.activity.reloadTransactions();
        return false;
    }
}
