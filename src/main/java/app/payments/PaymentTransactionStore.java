/*
 * Reads and writes payment transactions in the PaymentDatabase's transactions table, with every
 * method synchronized on the store. save fills a missing amount and note from the attached item
 * before persisting. markExpired and failReceiverPendingTransactions set a final status and go
 * back through save. replaceTransaction deletes an old row and saves the new one inside one SQLite
 * transaction.
 */
package app.payments;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.whatsapp.jid.UserJid;

import java.util.List;

public class PaymentTransactionStore {

    private final PaymentDatabase database;

    public PaymentTransactionStore(PaymentDatabase database) {
        this.database = database;
    }

    public synchronized void save(PaymentTransaction transaction) {
        PaymentTransactionItem item = transaction.transactionItem;
        // Only fills gaps: an amount or note already on the transaction is never replaced by the
        // item's.
        if (item != null && transaction.amount == null && item.amount != null) {
            transaction.amount = new PaymentAmount(item.amount);
        }
        if (item != null && transaction.noteText == null) {
            transaction.noteText = item.note;
        }
        database.saveTransaction(transaction);
    }

    public synchronized PaymentTransaction getTransaction(String referenceId, String transactionId) {
        // transactionId takes priority over referenceId; a null referenceId is queried as the text
        // "null" through String.valueOf.
        List<PaymentTransaction> found = transactionId != null
                ? database.queryTransactions("id = ?", new String[] {transactionId})
                : database.queryTransactions("ref_id = ?", new String[] {String.valueOf(referenceId)});
        // Returns the first match, or null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void markExpired(PaymentTransaction transaction) {
        if (transaction == null) {
            return;
        }
        // Type 10 expires to status 16, every other type to 416.
        transaction.status = transaction.transactionType == 10 ? 16 : 416;
        transaction.isFinal = true;
        save(transaction);
    }

    public synchronized void updateTransaction(String transactionId, int type, long timestamp, long updated, int status) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        // Stores the later of the two times; 1000 and 1200 store 1200.
        values.put("timestamp", Math.max(timestamp, updated));
        values.put("status", status);
        database.getWritableDatabase().update("transactions", values, "id = ?", new String[] {transactionId});
    }

    public synchronized void replaceTransaction(String referenceId, PaymentTransaction transaction, PaymentTransaction old) {
        SQLiteDatabase db = database.getWritableDatabase();
        // The delete and the save commit together; if save throws, ending without
        // setTransactionSuccessful rolls the delete back.
        db.beginTransaction();
        try {
            if (old != null) {
                // Matches both id and reference, so an old row under another reference is kept.
                db.delete("transactions", "id = ? AND ref_id = ?", new String[] {old.transactionId, referenceId});
            }
            save(transaction);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized List<PaymentTransaction> failReceiverPendingTransactions(boolean needsSync) {
        UserJid me = MeManager.getInstance().meJid;
        // Statuses 11, 12, 401 and 402 are treated as pending for transactions this user receives.
        List<PaymentTransaction> pending = database.queryTransactions("receiver = ? AND status IN (11, 12, 401, 402)",
                new String[] {me == null ? "" : me.getRawString()});
        for (PaymentTransaction transaction : pending) {
            // Type 10 fails to 13 and others to 406; both are in isFailed's set.
            transaction.status = transaction.transactionType == 10 ? 13 : 406;
            transaction.isFinal = true;
            transaction.needsSync = needsSync;
            save(transaction);
        }
        // Returns the same objects, already updated and saved.
        return pending;
    }

    public synchronized List<PaymentTransaction> getTransactionsByStatus(int status) {
        return database.queryTransactions("status = ?", new String[] {String.valueOf(status)});
    }
}
