/*
 * Holds a final reference to one SQLite database.
 */
package app.payments;

import android.database.sqlite.SQLiteDatabase;

public class SqliteWrapper {
    public final SQLiteDatabase db;

    public SqliteWrapper(SQLiteDatabase db) {
        this.db = db;
    }
}
