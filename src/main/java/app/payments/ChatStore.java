/*
 * Reads and writes chat and message rows in the app's SQLite database through sessions from a
 * shared DatabasePool. Each message this store inserts is kept in an in-memory map by row id, and
 * getMessages returns those same objects instead of rebuilding them from columns. As a result,
 * fields that have no column survive a reload within the process. storeMessage creates the chat
 * row if needed, links the message to it, and counts references to any attached media file.
 * deleteChat removes a chat's messages and then the chat row.
 */
package app.payments;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatStore {
    public static volatile ChatStore instance;
    public final DatabasePool dbPool;
    /** Stored messages by row id, so that a notice keeps its parts. */
    private final Map<Long, ChatMessage> cache = new ConcurrentHashMap<>();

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
            // Returns -1 when no chat row exists for the jid; storeMessage inserts the chat row
            // before it calls this.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    public List<ChatMessage> getMessages(JabberId jid) {
        List<ChatMessage> messages = new ArrayList<>();
        try (CallLogDbSession session = dbPool.openSession();
             Cursor cursor = session.sqliteWrapper.db.rawQuery("SELECT _id, key_from_me, key_id, IFNULL(data, ''), timestamp,"
                     + " starred FROM messages WHERE key_remote_jid=? ORDER BY _id", new String[] {jid.getRawString()})) {
            while (cursor.moveToNext()) {
                // A cached object takes priority over the row's columns, so a message stored in
                // this process keeps its subclass and fields such as sender and link preview;
                // columns are read only for rows that are not in the cache.
                ChatMessage message = cache.get(cursor.getLong(0));
                if (message == null) {
                    // Uncached rows become plain ChatMessage objects with type 0, and the query
                    // has already turned null data into an empty string.
                    message = new ChatMessage(new MessageKey(jid, cursor.getInt(1) == 1, cursor.getString(2)), 0);
                    message.rowId = cursor.getLong(0);
                    message.text = cursor.getString(3);
                    message.timestamp = cursor.getLong(4);
                    message.starred = cursor.getInt(5) == 1;
                }
                messages.add(message);
            }
        }
        return messages;
    }

    public void deleteChat(JabberId jid) {
        // Messages are deleted before the chat row, and both deletes use the same writable
        // session.
        try (DatabaseSession session = dbPool.getWritableSession()) {
            session.database.delete("messages", "key_remote_jid=?", new String[] {jid.getRawString()});
            session.database.delete("chat", "jid=?", new String[] {jid.getRawString()});
        }
    }

    public void storeMessage(String chatJid, ChatMessage message) {
        // Only FileProtocol messages carry a media path; for any other message the path stays
        // null, media_path is stored as null and media_size as 0.
        String path = message instanceof FileProtocol ? ((FileProtocol) message).fileData.file.getPath() : null;
        try (DatabaseSession session = dbPool.getWritableSession()) {
            // INSERT OR IGNORE does nothing when the chat already exists, so a new chat gets a row
            // that the id lookup below can find.
            session.database.execSQL("INSERT OR IGNORE INTO chat (jid) VALUES (?)", new Object[] {chatJid});
            ContentValues values = new ContentValues();
            values.put("key_remote_jid", chatJid);
            values.put("key_from_me", message.key.fromMe);
            values.put("key_id", message.key.id);
            // The chat row id is read through a separate session opened by getChatRowId while this
            // write session is still open.
            values.put("chat_row_id", getChatRowId(JabberId.fromString(chatJid)));
            values.put("data", message.getText());
            values.put("timestamp", message.timestamp);
            values.put("remote_resource", JidUtils.toRawString(message.senderJid));
            // The same message timestamp fills both timestamp columns.
            values.put("receipt_server_timestamp", message.timestamp);
            values.put("media_path", path);
            // File.length returns 0 for a file that does not exist, so a missing media file is
            // stored with size 0.
            values.put("media_size", path == null ? 0 : new File(path).length());
            message.rowId = session.database.insert("messages", null, values);
            // Caching right after the insert lets getMessages return this same object for its row.
            cache.put(message.rowId, message);
            if (path != null) {
                // Upserts a per-path reference count: the subquery reads the current count, or 0
                // when there is none, and adds 1, so the first message with a file stores 1 and a
                // second message sharing that path stores 2.
                session.database.execSQL("INSERT OR REPLACE INTO media_refs VALUES (?, 1 + IFNULL((SELECT ref_count"
                        + " FROM media_refs WHERE path=?), 0))", new Object[] {path, path});
            }
        }
    }
}
