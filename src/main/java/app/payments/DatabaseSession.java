/*
 * Keeps a SQLiteDatabase referenced for the life of a try-with-resources block and starts
 * transactions on it.
 */
package app.payments;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseSession implements AutoCloseable {
    public final SQLiteDatabase database;

    public DatabaseSession(SQLiteDatabase database) {
        // The reference is taken before the field is set; each session must be closed exactly
        // once, or the count never drops back.
        database.acquireReference();
        this.database = database;
    }

    public DatabaseTransaction beginTransaction() {
        // The transaction begins before the wrapper is returned, so the caller must close it
        // before closing the session.
        database.beginTransaction();
        return new DatabaseTransaction(database);
    }

    @Override
    public void close() {
        database.releaseReference();
    }
}
