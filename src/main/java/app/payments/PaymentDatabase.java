/*
 * Stores payment methods and transactions in a local SQLite database behind one process-wide
 * helper. Writers replace whole rows, and readers rebuild PaymentContact and PaymentTransaction
 * objects from cursors: methods in insertion (rowid) order, transactions newest first. Public data
 * methods synchronize on the instance, except saveTransaction, which locks only around its insert
 * and then notifies PaymentListenerRegistry so listeners hear of each saved transaction on the
 * main thread. Cursor readers depend on the column positions in the CREATE TABLE statements, so
 * the schema and the readers must change together.
 */
package app.payments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.whatsapp.jid.UserJid;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentDatabase extends SQLiteOpenHelper {
    private static PaymentDatabase instance;
    private final Context context;

    public static synchronized PaymentDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The helper is keyed to the application context, so callers passing any Activity or
        // Service of the app share one helper; a different application context replaces it.
        if (instance == null || instance.context != app) {
            instance = new PaymentDatabase(app);
        }
        return instance;
    }

    private PaymentDatabase(Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade.
        super(context, "payments.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getMethods reads these columns by index 0–6, so their order here must match those reads.
        db.execSQL("CREATE TABLE methods (credential_id TEXT PRIMARY KEY, type INTEGER, account_name TEXT,"
                + " last_four TEXT, is_default INTEGER, verified INTEGER, verify_url TEXT)");
        // queryTransactions reads columns 0–9 by position, while readPaymentItem looks up ref_id,
        // status_code, payer_vpa, payee_vpa and needs_sync by name.
        db.execSQL("CREATE TABLE transactions (id TEXT PRIMARY KEY, request_id TEXT, type INTEGER, status INTEGER,"
                + " is_final INTEGER, timestamp INTEGER, amount TEXT, note TEXT, sender TEXT, receiver TEXT,"
                + " ref_id TEXT, status_code TEXT, payer_vpa TEXT, payee_vpa TEXT, needs_sync INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the whole method list. The delete and every insert share one transaction, so if
     * saveMethod throws, endTransaction rolls back and the previous rows stay.
     */
    public synchronized void saveMethods(List<PaymentContact> methods) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("methods", null, null);
            for (PaymentContact method : methods) {
                // saveMethod reenters this lock and writes through the same open database, so its
                // insert joins the open transaction.
                saveMethod(method);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void saveMethod(PaymentContact method) {
        ContentValues values = new ContentValues();
        values.put("credential_id", method.credentialId);
        values.put("type", method.type);
        values.put("account_name", method.accountName);
        values.put("last_four", method.lastFour);
        values.put("is_default", method.isDefault ? 1 : 0);
        values.put("verified", method.verified ? 1 : 0);
        values.put("verify_url", method.verifyUrl);
        // CONFLICT_REPLACE overwrites a method with the same credential_id; SQLite deletes and
        // reinserts that row, so it gets a new rowid and moves to the end of the getMethods order.
        getWritableDatabase().insertWithOnConflict("methods", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<PaymentContact> getMethods() {
        List<PaymentContact> methods = new ArrayList<>();
        // A null column list returns every column in table order, which the positional reads below
        // rely on; ordering by rowid gives insertion order.
        try (Cursor c = getReadableDatabase().query("methods", null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                PaymentContact method = new PaymentContact();
                method.credentialId = c.getString(0);
                method.type = c.getInt(1);
                method.accountName = c.getString(2);
                method.lastFour = c.getString(3);
                method.isDefault = c.getInt(4) != 0;
                method.verified = c.getInt(5) != 0;
                method.verifyUrl = c.getString(6);
                methods.add(method);
            }
        }
        return methods;
    }

    /**
     * Scans every stored method in turn and returns null when no credential_id matches.
     */
    public synchronized PaymentContact getMethod(String credentialId) {
        for (PaymentContact method : getMethods()) {
            if (method.credentialId.equals(credentialId)) {
                return method;
            }
        }
        return null;
    }

    public synchronized void setDefaultMethod(String credentialId) {
        SQLiteDatabase db = getWritableDatabase();
        // The comparison evaluates to 1 for the matching row and 0 for every other row, so one
        // statement moves the default flag. Example: with rows A, B and C and B requested, the
        // flags become 0, 1, 0; an unknown id clears every row.
        db.execSQL("UPDATE methods SET is_default = (credential_id = ?)", new Object[] {credentialId});
    }

    public synchronized void removeMethod(String credentialId) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete("methods", "credential_id = ?", new String[] {credentialId});
    }

    /**
     * Maps the transaction to a row and replaces any row with the same id. Only the insert holds
     * the lock, and notification happens after it is released, so listeners that call back into
     * the database do not run while this thread holds the lock.
     */
    public void saveTransaction(PaymentTransaction transaction) {
        ContentValues values = new ContentValues();
        values.put("id", transaction.transactionId);
        values.put("request_id", transaction.requestId);
        values.put("type", transaction.transactionType);
        values.put("status", transaction.status);
        values.put("is_final", transaction.isFinal ? 1 : 0);
        values.put("timestamp", transaction.timestamp);
        // The amount is stored as BigDecimal text so the exact value round-trips through new
        // BigDecimal in queryTransactions.
        values.put("amount", transaction.amount == null ? null : transaction.amount.toString());
        values.put("note", transaction.noteText);
        values.put("sender", transaction.senderJid == null ? null : transaction.senderJid.getRawString());
        values.put("receiver", transaction.receiverJid == null ? null : transaction.receiverJid.getRawString());
        putPaymentItem(values, transaction);
        synchronized (this) {
            getWritableDatabase().insertWithOnConflict("transactions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        PaymentListenerRegistry.getInstance().notifyTransactionAdded(transaction);
    }

    public synchronized List<PaymentTransaction> getTransactions() {
        return queryTransactions(null, null);
    }

    public synchronized PaymentTransaction getTransaction(String transactionId) {
        List<PaymentTransaction> found = queryTransactions("id = ?", new String[] {transactionId});
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Shared by getTransactions and getTransaction, which hold the instance lock around it;
     * results are sorted with the newest timestamp first.
     */
    List<PaymentTransaction> queryTransactions(String selection, String[] args) {
        List<PaymentTransaction> transactions = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("transactions", null, selection, args, null, null, "timestamp DESC")) {
            while (c.moveToNext()) {
                PaymentTransaction transaction = new PaymentTransaction();
                transaction.transactionId = c.getString(0);
                transaction.requestId = c.getString(1);
                transaction.transactionType = c.getInt(2);
                transaction.status = c.getInt(3);
                transaction.isFinal = c.getInt(4) != 0;
                transaction.timestamp = c.getLong(5);
                // The isNull check matters because a NULL column reads as a null string, and new
                // BigDecimal on null throws.
                transaction.amount = c.isNull(6) ? null : new PaymentAmount(new BigDecimal(c.getString(6)));
                transaction.noteText = c.getString(7);
                transaction.senderJid = c.isNull(8) ? null : UserJid.get(c.getString(8));
                transaction.receiverJid = c.isNull(9) ? null : UserJid.get(c.getString(9));
                // Must run after amount and noteText are set, because the rebuilt item copies
                // both.
                readPaymentItem(c, transaction);
                transactions.add(transaction);
            }
        }
        return transactions;
    }

    /**
     * Built by a field initializer, which runs before the constructor body assigns context.
     */
    public final PaymentTransactionStore transactionStore = new PaymentTransactionStore(this);

    /**
     * Opening the writable database creates the file and runs onCreate on first use, so later
     * calls skip that work.
     */
    public synchronized void ensureLoaded() {
        getWritableDatabase();
    }

    /**
     * When transactionItem is null, ref_id and both VPA columns are left out, and because the
     * insert replaces the whole row they end up NULL.
     */
    private static void putPaymentItem(ContentValues values, PaymentTransaction transaction) {
        PaymentTransactionItem item = transaction.transactionItem;
        values.put("status_code", transaction.statusCode);
        values.put("needs_sync", transaction.needsSync ? 1 : 0);
        if (item != null) {
            values.put("ref_id", item.referenceId);
            values.put("payer_vpa", item.payerVpa);
            values.put("payee_vpa", item.payeeVpa);
        }
    }

    /**
     * Reads by column name because these columns sit after the positionally read ones;
     * getColumnIndexOrThrow throws if a column is missing. An item is always attached, so a
     * transaction saved without one comes back with an item whose reference and VPA fields are
     * null.
     */
    private static void readPaymentItem(Cursor c, PaymentTransaction transaction) {
        transaction.statusCode = c.getString(c.getColumnIndexOrThrow("status_code"));
        transaction.needsSync = c.getInt(c.getColumnIndexOrThrow("needs_sync")) != 0;
        PaymentTransactionItem item = new PaymentTransactionItem(transaction.amount == null ? null : transaction.amount.value, transaction.noteText);
        item.referenceId = c.getString(c.getColumnIndexOrThrow("ref_id"));
        item.payerVpa = c.getString(c.getColumnIndexOrThrow("payer_vpa"));
        item.payeeVpa = c.getString(c.getColumnIndexOrThrow("payee_vpa"));
        transaction.transactionItem = item;
    }
}
