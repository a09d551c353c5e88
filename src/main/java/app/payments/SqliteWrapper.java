package app.payments;

import android.database.sqlite.SQLiteDatabase;

/** Holds an open database. */
public class SqliteWrapper {
    public final SQLiteDatabase db;

    public SqliteWrapper(SQLiteDatabase db) {
        this.db = db;
    }
}
