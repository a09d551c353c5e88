/*
 * Loads payment transactions from PaymentsServer, stores each through PaymentDatabase and reports
 * one of them to a PaymentSyncController. fetch schedules the work on the main looper: at once for
 * a full list, or after POLL_DELAY_MS for a single transaction id. deliver then saves every
 * transaction, which also notifies the registered listeners, and picks the transaction to report.
 * toTransaction converts a server record, including its item and VPAs.
 */
package app.payments;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class PaymentMethodsFetcher {
    public static final long POLL_DELAY_MS = 5000L;
    static final Handler handler = new Handler(Looper.getMainLooper());

    public void fetch(final String transactionId, final PaymentSyncController controller) {
        // The controller is the postAtTime token, so pending deliveries for it can be removed with
        // removeCallbacksAndMessages.
        handler.postAtTime(() -> deliver(transactionId, controller), controller, SystemClock.uptimeMillis() + (transactionId == null ? 0 : POLL_DELAY_MS));
    }

    private void deliver(String transactionId, PaymentSyncController controller) {
        PaymentsServer server = PaymentsServer.getInstance();
        List<PaymentsServer.Transaction> found;
        try {
            found = transactionId == null ? server.getTransactions() : Collections.singletonList(server.getTransaction(transactionId));
        } catch (PaymentsServer.Error e) {
            controller.onResponseError(new PaymentNetworkError(e.code));
            return;
        }
        PaymentDatabase database = PaymentDatabase.getInstance(controller.store);
        PaymentTransactionInfo reported = null;
        long newest = Long.MIN_VALUE;
        for (PaymentsServer.Transaction t : found) {
            database.saveTransaction(toTransaction(t));
            // Once a non-final transaction is reported, later ones are ignored; until then, a
            // later one wins when it is non-final or newer. Example: final A at 10, final B at 5
            // and pending C at 1 report C; an empty list reports null.
            boolean pending = reported != null && !reported.isFinal;
            if (!pending && (!t.isFinal || t.timestamp > newest)) {
                newest = t.timestamp;
                reported = new PaymentTransactionInfo();
                reported.transactionId = t.id;
                reported.isFinal = t.isFinal;
            }
        }
        controller.onSuccess(new PaymentTransactionResult(reported));
    }

    static PaymentTransaction toTransaction(PaymentsServer.Transaction t) {
        PaymentTransaction transaction = new PaymentTransaction();
        transaction.transactionId = t.id;
        transaction.requestId = t.requestId;
        transaction.transactionType = t.type;
        transaction.status = t.status;
        transaction.isFinal = t.isFinal;
        transaction.timestamp = t.timestamp;
        transaction.amount = t.amount == null ? null : new PaymentAmount(new BigDecimal(t.amount));
        transaction.noteText = t.note;
        transaction.senderJid = UserJid.get(t.senderJid);
        transaction.receiverJid = UserJid.get(t.receiverJid);
        // The currency comes from the configured provider info, not from the server record.
        transaction.currency = PaymentConfig.INSTANCE.providerInfo.value;
        transaction.transactionItem = new PaymentTransactionItem(transaction.amount == null ? null : transaction.amount.value, t.note);
        transaction.transactionItem.referenceId = t.referenceId;
        transaction.transactionItem.setPayerVpa(t.payerVpa);
        transaction.transactionItem.setPayeeVpa(t.payeeVpa);
        return transaction;
    }
}
