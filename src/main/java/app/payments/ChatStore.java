package app.payments;

import android.database.Cursor;

/** The chats of the message store (table chat). */
public class ChatStore {
    public static volatile ChatStore instance;
    public final DatabasePool dbPool;

    public ChatStore(DatabasePool dbPool) {
        this.dbPool = dbPool;
    }

    public static ChatStore getInstance() {
        if (instance == null) {
            synchronized (ChatStore.class) {
                if (instance == null) {
                    instance = new ChatStore(DatabasePool.getInstance());
                }
            }
        }
        return instance;
    }

    public long getChatRowId(JabberId jid) {
        try (CallLogDbSession session = dbPool.openSession();
             Cursor cursor = session.sqliteWrapper.db.rawQuery("SELECT _id FROM chat WHERE jid=?",
                     new String[]{jid.getRawString()})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    public void deleteChat(JabberId jid) {
        try (DatabaseSession session = dbPool.getWritableSession()) {
            session.database.delete("messages", "key_remote_jid=?", new String[] {jid.getRawString()});
            session.database.delete("chat", "jid=?", new String[] {jid.getRawString()});
        }
    }
}
