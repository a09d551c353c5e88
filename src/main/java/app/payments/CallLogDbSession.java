package app.payments;

import android.database.sqlite.SQLiteDatabase;

/** A use of the message store: holds a reference on the database until closed. */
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
