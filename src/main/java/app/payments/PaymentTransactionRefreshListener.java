package app.payments;

import android.text.TextUtils;

public class PaymentTransactionRefreshListener implements PaymentOperationCallback {
    public final PaymentDetailsPresenter activity;

    public PaymentTransactionRefreshListener(PaymentDetailsPresenter presenter) {
        activity = presenter;
    }

    /**
     * Refreshes only when the transaction matches the one shown, first by request id, then by
     * transaction id. A request id match returns early, so the view never refreshes twice. Empty
     * ids never match.
     */
    public final void refreshIfChanged(app.payments.PaymentTransaction transaction) {
        if (!TextUtils.isEmpty(transaction.requestId)) {
            String requestId = transaction.requestId;
            PaymentDetailsPresenter presenter = activity;
            if (requestId.equals(presenter.requestId)) {
                presenter.refreshView();
                return;
            }
        }
        if (!TextUtils.isEmpty(transaction.transactionId)) {
            String transactionId = transaction.transactionId;
            PaymentDetailsPresenter presenter = activity;
            if (transactionId.equals(presenter.transactionRef.transactionId)) {
                presenter.refreshView();
            }
        }
    }

    /**
     * Success and error refresh under the same matching rules.
     */
    @Override
    public void onSuccess(app.payments.PaymentTransaction transaction) {
        refreshIfChanged(transaction);
    }

    @Override
    public void onError(app.payments.PaymentTransaction transaction) {
        refreshIfChanged(transaction);
    }
}
