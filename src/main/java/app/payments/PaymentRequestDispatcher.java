/*
 * Sends payment operations to PaymentsServer and hands the results back. dispatch handles only the
 * GET_METHODS request: it replaces the stored methods and records the sync time before calling
 * back. sendPayment and sendRequest call the server, convert its transaction or error, and post
 * the outcome to the host activity's handler. The constructor used decides which calls work: the
 * Context one sets database and cache for dispatch, and the activity one sets host for deliver.
 */
package app.payments;

import android.content.Context;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentRequestDispatcher {

    private final PaymentBaseActivity host;

    public static final int GET_METHODS = 2;
    private PaymentDatabase database;
    private PaymentDataCache cache;

    public PaymentRequestDispatcher(PaymentBaseActivity host) {
        this.host = host;
    }

    public PaymentRequestDispatcher(Context context) {
        this.host = null;
        database = PaymentDatabase.getInstance(context);
        cache = new PaymentDataCache(context);
    }

    public void dispatch(int type, PaymentNetworkCallback callback) {
        if (type != GET_METHODS) {
            // Any type other than GET_METHODS is rejected with ERROR_NOT_ALLOWED through
            // onRequestError.
            callback.onRequestError(new PaymentNetworkError(PaymentsServer.ERROR_NOT_ALLOWED));
            return;
        }
        List<PaymentContact> methods = new ArrayList<>();
        for (PaymentsServer.Method method : PaymentsServer.getInstance().getMethods()) {
            methods.add(PaymentBackend.toContact(method));
        }
        // saveMethods replaces the whole stored list; then the cache clock's time is saved under
        // payments_methods_last_sync_time.
        database.saveMethods(methods);
        cache.getSharedPreferences().edit().putLong("payments_methods_last_sync_time", cache.clock.currentTimeMillis()).apply();
        // The default onSuccess forwards to onPaymentResult only for PaymentRequestHandler
        // callbacks.
        callback.onSuccess(new PaymentUpdateResult());
    }

    public void sendPayment(PaymentRequest request, PaymentContact method, PaymentContact account, PaymentTransactionItem item, String payeeVpa, Object quoted, boolean retry) {
        // The VPAs are set on the caller's item before the server call, so they stay on it even
        // when the payment fails.
        item.setPayerVpa(account.vpaId);
        item.setPayeeVpa(payeeVpa);
        try {
            PaymentsServer.Transaction t = PaymentsServer.getInstance().pay(request.credential, method.credentialId, request.pin, MeManager.getInstance().meJid.getRawString(), payeeVpa, request.amount, request.note, request.referenceId);
            // The third argument tells whether the server named a receiver jid; failures always
            // pass true.
            deliver(toTransaction(t, method, item), null, t.receiverJid != null);
        } catch (PaymentsServer.Error e) {
            deliver(null, toError(e), true);
        }
    }

    public void sendRequest(PaymentRequest request, UserJid payerJid, PaymentContact method) {
        try {
            PaymentsServer.Transaction t = PaymentsServer.getInstance().request(request.credential, method.credentialId, request.pin, payerJid == null ? null : payerJid.getRawString(), request.payerVpa, request.amount, request.note, request.referenceId);
            PaymentTransactionItem item = new PaymentTransactionItem(request.amount, request.note);
            item.referenceId = request.referenceId;
            item.setPayerVpa(t.payerVpa);
            item.setPayeeVpa(t.payeeVpa);
            // For requests the flag reflects the sender jid, and the item's VPAs come from the
            // server reply.
            deliver(toTransaction(t, method, item), null, t.senderJid != null);
        } catch (PaymentsServer.Error e) {
            deliver(null, toError(e), true);
        }
    }

    private void deliver(PaymentTransaction transaction, PaymentNetworkError error, boolean counterpartyOnApp) {
        // onPaymentResult runs on the thread of the host's toast handler, not on the calling
        // thread.
        host.toastHandler.handler.post(() -> host.onPaymentResult(transaction, error, counterpartyOnApp));
    }

    static PaymentNetworkError toError(PaymentsServer.Error e) {
        PaymentNetworkError error = new PaymentNetworkError(e.code);
        error.remainingRetries = e.remainingRetries;
        error.nextAttemptTs = e.nextAttemptTs;
        return error;
    }

    /**
     * Unlike the fetcher's conversion, this one needs a non-null amount, leaves requestId and
     * noteText unset, and attaches the method, for which saveTransaction has no column.
     */
    private static PaymentTransaction toTransaction(PaymentsServer.Transaction t, PaymentContact method, PaymentTransactionItem item) {
        PaymentTransaction transaction = new PaymentTransaction();
        transaction.transactionId = t.id;
        transaction.transactionType = t.type;
        transaction.status = t.status;
        transaction.isFinal = t.isFinal;
        transaction.timestamp = t.timestamp;
        transaction.senderJid = t.senderJid == null ? null : UserJid.get(t.senderJid);
        transaction.receiverJid = t.receiverJid == null ? null : UserJid.get(t.receiverJid);
        transaction.currency = PaymentConfig.INSTANCE.providerInfo.value;
        transaction.amount = new PaymentAmount(new BigDecimal(t.amount));
        transaction.paymentMethod = method;
        transaction.transactionItem = item;
        return transaction;
    }
}
