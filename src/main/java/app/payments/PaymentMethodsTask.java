/*
 * Wraps an AsyncTask, built but not started here, that reads the stored methods and transactions
 * from the address book's database off the main thread, giving null for each list not requested.
 */
package app.payments;

import android.os.AsyncTask;
import java.util.List;

public class PaymentMethodsTask {
    public final AsyncTask<Void, Void, List[]> asyncTask;

    public PaymentMethodsTask(final PaymentAccountStore store, TaskExecutor executor, PaymentBackend backend, final PaymentAddressBook addressBook, PaymentSessionInfo sessionInfo, boolean force, final boolean methods, final boolean transactions) {
        asyncTask = new AsyncTask<Void, Void, List[]>() {
            @Override
            protected List[] doInBackground(Void... params) {
                return new List[] {
                    methods ? addressBook.database.getMethods() : null,
                    transactions ? addressBook.database.getTransactions() : null};
            }

            @Override
            protected void onPostExecute(List[] result) {
                // Results reach the store only if it implements PaymentDataListener and is not
                // finishing; otherwise they are dropped.
                if (store instanceof PaymentDataListener && !store.isFinishing()) {
                    ((PaymentDataListener) store).onPaymentDataLoaded(result[0], result[1]);
                }
            }
        };
    }
}
