/*
 * Fails the receiver's pending payment transactions and reports the list of changes. The
 * PaymentsManager lock is held for the whole run. The store's own lock covers only the update, so
 * onTransactionsUpdated runs after the store lock is released.
 */
package app.payments;

import com.whatsapp.util.Log;

import java.util.List;

public final class PaymentFailPendingTask implements Runnable {
   private final PaymentTransactionHolder host;

   public PaymentFailPendingTask(PaymentTransactionHolder host) {
      this.host = host;
   }

   @Override
   public final void run() {
      PaymentsManager manager = this.host.owner.paymentsManager;
      synchronized (manager) {
         PaymentDatabase database = manager.paymentDatabase;
         // ensureLoaded runs before transactionStore is read.
         database.ensureLoaded();
         PaymentTransactionStore store = database.transactionStore;
         List list;
         synchronized (store) {
            Log.i("PAY: PaymentTransactionStore/failReceiverPendingTransactions");
            list = store.failReceiverPendingTransactions(true);
         }
         manager.onTransactionsUpdated(list);
      }
   }
}
