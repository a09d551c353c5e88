/*
 * Closing ends the transaction. It commits only if setTransactionSuccessful was called before
 * close; otherwise SQLite rolls the work back.
 */
package app.payments;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseTransaction implements AutoCloseable {
    private final SQLiteDatabase database;

    public DatabaseTransaction(SQLiteDatabase database) {
        this.database = database;
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void close() {
        database.endTransaction();
    }
}
