/*
 * Reads how many references the media_refs table records for a file path, through a lazily created
 * singleton that holds the settings, a failure counter and the database pool. Each lookup opens
 * and closes its own session.
 */
package app.payments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;

public class MediaRefStore {

    public static volatile MediaRefStore instance;
    public final Settings settings;
    public final FailureCounter failureCounter;
    public final DatabasePool dbPool;

    public MediaRefStore(Settings settings, FailureCounter failureCounter, DatabasePool dbPool) {
        this.settings = settings;
        this.failureCounter = failureCounter;
        this.dbPool = dbPool;
    }

    /**
     * Double-checked locking on the class; the volatile field makes the constructed store visible
     * to other threads.
     */
    public static MediaRefStore getInstance() {
        if (instance == null) {
            synchronized (MediaRefStore.class) {
                if (instance == null) {
                    Settings settings = Settings.getInstance();
                    FailureCounter failureCounter = FailureCounter.instance;
                    DatabasePool dbPool = DatabasePool.getInstance();
                    instance = new MediaRefStore(settings, failureCounter, dbPool);
                }
            }
        }
        return instance;
    }

    /**
     * Returns ref_count from the first matching row, or 0 when there is no row or the cursor is
     * null. A SQLiteDiskIOException raised while opening, querying or closing is counted with
     * record(1) and then rethrown.
     */
    public int getRefCount(String path) {
        CallLogDbSession session;
        try {
            session = this.dbPool.openSession();
            int count = 0;
            try {
                Cursor cursor = session.sqliteWrapper.db.rawQuery(
                        "SELECT ref_count FROM media_refs WHERE path=?",
                        new String[]{path}
                );
                try {
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            count = cursor.getInt(0);
                        }
                    }
                } catch (Throwable cursorError) {
                    // Closes the cursor before rethrowing, and ignores any close failure so that
                    // the query error is the one reported.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            // close failure is ignored; the original error is rethrown
                        }
                    }
                    throw cursorError;
                }

                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable sessionError) {
                // On any error the session is closed before rethrowing, with close failures
                // suppressed so that the first error is the one the caller sees.
                try {
                    session.close();
                } catch (Throwable closeError) {
                    // close failure is ignored; the original error is rethrown
                }
                throw sessionError;
            }
            session.close();
            return count;
        } catch (SQLiteDiskIOException e) {
            this.failureCounter.record(1);
            throw e;
        }
    }
}
