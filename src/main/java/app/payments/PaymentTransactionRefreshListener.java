/*
 * Refreshes the presenter's view when a reported transaction, successful or failed, matches the
 * one being shown.
 */
package app.payments;

import android.text.TextUtils;

public class PaymentTransactionRefreshListener implements PaymentOperationCallback {
    public final PaymentDetailsPresenter presenter;

    public PaymentTransactionRefreshListener(PaymentDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The request id is checked first and the method returns after refreshing, so a transaction
     * that matches both ids refreshes only once. Empty ids never match.
     */
    public final void refreshIfChanged(PaymentTransaction transaction) {
        if (!TextUtils.isEmpty(transaction.requestId)) {
            String requestId = transaction.requestId;
            if (requestId.equals(presenter.requestId)) {
                presenter.refreshView();
                return;
            }
        }
        if (!TextUtils.isEmpty(transaction.transactionId)) {
            String transactionId = transaction.transactionId;
            // equals is called on the transaction's id, so a null id on the presenter's reference
            // just fails to match.
            if (transactionId.equals(presenter.transactionRef.transactionId)) {
                presenter.refreshView();
            }
        }
    }

    @Override
    public void onSuccess(PaymentTransaction transaction) {
        refreshIfChanged(transaction);
    }

    @Override
    public void onError(PaymentTransaction transaction) {
        refreshIfChanged(transaction);
    }
}
