/*
 * Keeps payment methods and transactions in sync with the backend, controlled by a feature gate
 * and by two switches fixed at construction. refresh registers a status listener and asks for
 * methods when forced or when the last sync is more than an hour old. Payment results then start
 * background fetches through startFetch, which cancels any earlier task, so only one task is
 * tracked at a time. cancel stops the task, removes handler messages queued for this controller
 * and unregisters the listener.
 */
package app.payments;

import android.text.TextUtils;

import com.whatsapp.util.Log;

import java.util.concurrent.TimeUnit;

public class PaymentSyncController implements PaymentNetworkCallback, PaymentRequestHandler {
    public final boolean fetchMethods;
    public final boolean fetchTransactions;
    public final TaskExecutor taskExecutor;
    public final PaymentBackend backend;
    public final PaymentAccountStore store;
    public final PaymentDataCache preferences;
    public final PaymentFeatureGate featureGate;
    public final PaymentRequestDispatcher dispatcher;
    public final PaymentListenerRegistry listenerRegistry;
    public final PaymentAddressBook addressBook;
    public final PaymentSessionInfo sessionInfo;
    /**
     * The single tracked fetch task; startFetch replaces it and cancel clears it.
     */
    public PaymentMethodsTask pendingTask;
    /**
     * Listener that refresh creates when transactions are fetched; cancel removes it from the
     * registry.
     */
    public PaymentOperationCallback statusListener;

    public void cancel() {
        if (pendingTask != null) {
            pendingTask.asyncTask.cancel(true);
        }
        pendingTask = null;
        // Removes callbacks and messages posted with this controller as their token, so no queued
        // work for it runs after cancel.
        PaymentMethodsFetcher.handler.removeCallbacksAndMessages(this);
        if (statusListener != null) {
            listenerRegistry.remove(statusListener);
        }
    }

    public void startFetch(boolean forceFetch) {
        // Synchronized so two calls at once cannot both start a task while only one is kept in
        // pendingTask.
        synchronized (this) {
            if (pendingTask != null) {
                pendingTask.asyncTask.cancel(true);
            }
            pendingTask = new PaymentMethodsTask(store, taskExecutor, backend, addressBook, sessionInfo,
                forceFetch, fetchMethods, fetchTransactions);
            ((DefaultTaskExecutor) taskExecutor).execute(pendingTask, new Void[0]);
        }
    }

    public PaymentSyncController(PaymentAccountStore store, TaskExecutor taskExecutor,
                          PaymentBackend backend, PaymentDataCache preferences,
                          PaymentFeatureGate featureGate,
                          PaymentRequestDispatcher dispatcher,
                          PaymentListenerRegistry listenerRegistry, PaymentAddressBook addressBook,
                          PaymentSessionInfo sessionInfo, boolean fetchMethods, boolean fetchTransactions) {
        this.store = store;
        this.taskExecutor = taskExecutor;
        this.backend = backend;
        this.preferences = preferences;
        this.featureGate = featureGate;
        this.dispatcher = dispatcher;
        this.listenerRegistry = listenerRegistry;
        this.addressBook = addressBook;
        this.sessionInfo = sessionInfo;
        this.fetchMethods = fetchMethods;
        this.fetchTransactions = fetchTransactions;
    }

    /**
     * The listener is registered before the feature check, so registration happens even when the
     * gate is off.
     */
    public void refresh(boolean shouldFetchTransactions, boolean forceFetch) {
        if (fetchTransactions) {
            statusListener = new TransactionSearchAdapterListener(this);
            listenerRegistry.add(statusListener);
        }
        if (!featureGate.isEnabled()) {
            return;
        }
        // Staleness example: a last sync stored at 1,000,000 ms with the clock at 4,000,000 ms
        // gives 3,000,000, which is below the 3,600,000 ms hour, so nothing is sent. A missing key
        // reads as 0.
        if (fetchMethods) {
            if (forceFetch) {
                dispatcher.dispatch(PaymentRequestDispatcher.GET_METHODS, this);
            } else if (preferences.clock.currentTimeMillis()
                    - preferences.getSharedPreferences().getLong("payments_methods_last_sync_time", 0L)
                    > TimeUnit.HOURS.toMillis(1L)) {
                // Without forcing, payment methods are synced at most once an hour
                dispatcher.dispatch(PaymentRequestDispatcher.GET_METHODS, this);
            }
        }
        // Transactions are fetched only when both the construction switch and the caller's flag
        // allow it.
        if (fetchTransactions && shouldFetchTransactions) {
            new PaymentMethodsFetcher().fetch(null, this);
        }
    }

    @Override
    public void onRequestError(PaymentNetworkError paymentNetworkError) {
        Log.e("PAY: getPaymentMethods/getPaymentTransactions/onRequestError. paymentNetworkError: " + paymentNetworkError);
    }

    @Override
    public void onResponseError(PaymentNetworkError paymentNetworkError) {
        Log.e("PAY: getPaymentMethods/getPaymentTransactions/onResponseError. paymentNetworkError: " + paymentNetworkError);
    }

    @Override
    public void onPaymentResult(PaymentResult result) {
        // An update result only restarts the fetch task; result types other than the two handled
        // here are ignored.
        if (result instanceof PaymentUpdateResult) {
            startFetch(false);
        } else if (result instanceof PaymentTransactionResult) {
            PaymentTransactionResult paymentTransactionResult = (PaymentTransactionResult) result;
            PaymentTransactionInfo info = paymentTransactionResult.info;
            if (info != null) {
                // A non-final transaction with an id is fetched on its own first, and the general
                // fetch then restarts in every case.
                if (!info.isFinal && !TextUtils.isEmpty(info.transactionId)) {
                    new PaymentMethodsFetcher().fetch(info.transactionId, this);
                }
            } else {
                Log.w("PAY: unexpected payment transaction result type.");
            }
            startFetch(false);
        }
    }
}
