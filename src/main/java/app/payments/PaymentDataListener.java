package app.payments;

import java.util.List;

/**
 * A screen that shows the locally stored payment methods or transactions after a sync.
 */
public interface PaymentDataListener {
    /** Either list is null when the task did not load it. */
    void onPaymentDataLoaded(List<PaymentContact> methods, List<PaymentTransaction> transactions);
}
