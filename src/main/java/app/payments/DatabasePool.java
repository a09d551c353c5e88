/*
 * Owns the SQLite file "msgstore.db" through one lazily created, process-wide helper and hands out
 * session wrappers over it. The first time the file is opened, onCreate builds the chat, message,
 * ephemeral, media reference and call log tables plus a message view. It then records in Settings
 * that the new schema exists. Callers get read or write CallLogDbSession objects or a writable
 * DatabaseSession. Opening one of them is what causes the file to be created.
 */
package app.payments;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarevik.App;
import com.brarevik.yo.yo;

public class DatabasePool extends SQLiteOpenHelper {
    public static volatile DatabasePool instance;
    public final Settings settings;

    public DatabasePool(Context context, Settings settings) {
        // Schema version 1. SQLiteOpenHelper runs onCreate only when the file does not exist yet,
        // not on every start.
        super(context, "msgstore.db", null, 1);
        this.settings = settings;
        yo.SetDB(this);
    }

    public static DatabasePool getInstance() {
        if (instance == null) {
            synchronized (DatabasePool.class) {
                if (instance == null) {
                    // Built from the application-wide context and the Settings singleton, so the
                    // helper does not hold on to any activity.
                    instance = new DatabasePool(App.instance, Settings.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chat (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT UNIQUE NOT NULL)");
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, key_remote_jid TEXT NOT NULL,"
                + " key_from_me INTEGER, key_id TEXT NOT NULL, chat_row_id INTEGER, data TEXT, timestamp INTEGER,"
                + " starred INTEGER DEFAULT 0, remote_resource TEXT, receipt_server_timestamp INTEGER,"
                + " media_path TEXT, media_size INTEGER DEFAULT 0, media_duration INTEGER DEFAULT 0)");
        // The view renames key_from_me to from_me and exposes only a subset of the message
        // columns.
        db.execSQL("CREATE VIEW message_view AS SELECT _id, key_from_me AS from_me, key_id, chat_row_id, data,"
                + " timestamp, starred FROM messages");
        // Keyed by message_row_id, so each message has at most one ephemeral row.
        db.execSQL("CREATE TABLE message_ephemeral (message_row_id INTEGER PRIMARY KEY, duration INTEGER,"
                + " start_timestamp INTEGER, expire_timestamp INTEGER)");
        // One reference count per media file path; the path is the primary key.
        db.execSQL("CREATE TABLE media_refs (path TEXT PRIMARY KEY, ref_count INTEGER)");
        db.execSQL("CREATE TABLE call_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT NOT NULL,"
                + " call_id TEXT, from_me INTEGER, video INTEGER, timestamp INTEGER, duration INTEGER)");
        // Reached only after every statement above has succeeded. A failing execSQL throws first,
        // so the flag is never set for a partial schema.
        settings.setNewSchema(true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public CallLogDbSession openSession() {
        // getReadableDatabase may still open the file for writing, and the first call on a fresh
        // install runs onCreate.
        return new CallLogDbSession(getReadableDatabase());
    }

    public CallLogDbSession openSessionForWrite() {
        return new CallLogDbSession(getWritableDatabase());
    }

    public DatabaseSession getWritableSession() {
        // The returned session has already taken a reference on the database and must be closed to
        // release it.
        return new DatabaseSession(getWritableDatabase());
    }
}
