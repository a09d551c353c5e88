/*
 * Holds a reference on the database from construction until close, so it belongs in
 * try-with-resources.
 */
package app.payments;

import android.database.sqlite.SQLiteDatabase;

public class CallLogDbSession implements AutoCloseable {
    public final SqliteWrapper sqliteWrapper;

    public CallLogDbSession(SQLiteDatabase db) {
        db.acquireReference();
        this.sqliteWrapper = new SqliteWrapper(db);
    }

    @Override
    public void close() {
        sqliteWrapper.db.releaseReference();
    }
}
