/*
 * Reads and changes the starred flag of stored messages through a lazily created shared instance
 * over the database pool. getStarredMessages turns starred rows into ChatMessage objects, newest
 * first. setStarred writes the column, then updates the given object and notifies observers, while
 * unstarAll clears every row without notifying anyone.
 */
package app.payments;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StarredManager {
    /** Told when a message changed. */
    public interface Observer {
        void onMessageChanged(Protocol protocol);
    }

    public static volatile StarredManager instance;
    public final DatabasePool dbPool;
    /**
     * A copy-on-write list, so observers can be added or removed while a notification loop is
     * running.
     */
    public final List<Observer> observers = new CopyOnWriteArrayList<>();

    public StarredManager(DatabasePool dbPool) {
        this.dbPool = dbPool;
    }

    public static StarredManager getInstance() {
        if (instance == null) {
            synchronized (StarredManager.class) {
                if (instance == null) {
                    instance = new StarredManager(DatabasePool.getInstance());
                }
            }
        }
        return instance;
    }

    public List<ChatMessage> getStarredMessages() {
        List<ChatMessage> messages = new ArrayList<>();
        // Try-with-resources closes the cursor before the session, the reverse of the order in
        // which they were opened.
        try (CallLogDbSession session = dbPool.openSession();
             Cursor cursor = session.sqliteWrapper.db.rawQuery("SELECT _id, key_remote_jid, key_from_me, key_id, data,"
                     + " timestamp FROM messages WHERE starred=1 ORDER BY timestamp DESC", null)) {
            while (cursor.moveToNext()) {
                // Columns are read by their position in the select list: 1 is the remote address,
                // 2 the from-me flag where 1 means true, and 3 the key id.
                MessageKey key = new MessageKey(JabberId.fromString(cursor.getString(1)), cursor.getInt(2) == 1,
                        cursor.getString(3));
                ChatMessage message = new ChatMessage(key, 0);
                message.rowId = cursor.getLong(0);
                message.text = cursor.getString(4);
                message.timestamp = cursor.getLong(5);
                message.starred = true;
                // The key becomes the tag, which ProtocolRowView.bind sets on the row so that
                // matchesTag can find it.
                message.tag = key;
                messages.add(message);
            }
        }
        return messages;
    }

    public void setStarred(Protocol protocol, boolean starred) {
        try (DatabaseSession session = dbPool.getWritableSession()) {
            ContentValues values = new ContentValues();
            values.put("starred", starred ? 1 : 0);
            session.database.update("messages", values, "_id=?", new String[]{Long.toString(protocol.rowId)});
        }
        // The in-memory flag changes only after the update succeeds; if the update throws, neither
        // the object nor the observers see a change.
        protocol.starred = starred;
        for (Observer observer : observers) {
            observer.onMessageChanged(protocol);
        }
    }

    public void unstarAll() {
        try (DatabaseSession session = dbPool.getWritableSession()) {
            ContentValues values = new ContentValues();
            values.put("starred", 0);
            // Message objects in memory keep starred set to true, and observers are not told.
            session.database.update("messages", values, "starred=1", null);
        }
    }
}
