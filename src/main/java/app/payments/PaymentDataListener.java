package app.payments;

import java.util.List;

/** A screen that shows the locally stored payment methods or transactions after a sync. */
public interface PaymentDataListener {
    void onPaymentDataLoaded(List<PaymentContact> methods, List<PaymentTransaction> transactions);
}
