/*
 * Receives stored methods and transactions after a load; either list is null when it was not
 * requested.
 */
package app.payments;

import java.util.List;

public interface PaymentDataListener {
    void onPaymentDataLoaded(List<PaymentContact> methods, List<PaymentTransaction> transactions);
}
