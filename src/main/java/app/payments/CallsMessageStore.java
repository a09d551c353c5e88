/*
 * Process-wide store for the call_log table with two caches: the total count and the grouped rows.
 * addCall inserts a row, clears both caches and then posts every observer to the handler held by
 * HandlerHolder. getCallCount and getCallGroups rebuild their cache from the database on the first
 * read after it was cleared. All these methods are synchronized on the store, and the read-write
 * lock also guards database access.
 */
package app.payments;

import android.content.ContentValues;
import android.database.Cursor;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CallsMessageStore {
    public static volatile CallsMessageStore instance;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final CallCountCache callCountCache = new CallCountCache();
    public final DatabasePool databaseManager;
    /**
     * Null until first built and again after each addCall. Until then the same list instance is
     * returned to every caller.
     */
    private List<CallGroup> callGroups;
    public final List<Runnable> observers = new CopyOnWriteArrayList<>();

    public CallsMessageStore(DatabasePool databaseManager) {
        this.databaseManager = databaseManager;
    }

    public static CallsMessageStore getInstance() {
        if (instance == null) {
            synchronized (CallsMessageStore.class) {
                if (instance == null) {
                    instance = new CallsMessageStore(DatabasePool.getInstance());
                }
            }
        }
        return instance;
    }

    public synchronized void addCall(UserJid jid, String callId, boolean fromMe, boolean video, long timestamp) {
        lock.writeLock().lock();
        try (DatabaseSession session = databaseManager.getWritableSession()) {
            ContentValues values = new ContentValues();
            values.put("jid", jid.getRawString());
            values.put("call_id", callId);
            values.put("from_me", fromMe ? 1 : 0);
            values.put("video", video ? 1 : 0);
            values.put("timestamp", timestamp);
            values.put("duration", 0);
            session.database.insert("call_log", null, values);
            // Both caches are cleared so the next reads query again and include this row.
            callCountCache.update(-1);
            clearCallLogCache();
        } finally {
            lock.writeLock().unlock();
        }
        // Observers are posted, not run, so they run later on the handler's thread, after the
        // write lock is released.
        observers.forEach(HandlerHolder.instance.handler::post);
    }

    public synchronized void clearCallLogCache() {
        callGroups = null;
    }

    public synchronized int getCallCount() {
        if (callCountCache.count < 0) {
            lock.readLock().lock();
            try (CallLogDbSession session = databaseManager.openSession();
                 Cursor cursor = session.sqliteWrapper.db.rawQuery("SELECT COUNT(*) FROM call_log", null)) {
                // COUNT(*) always yields exactly one row.
                cursor.moveToFirst();
                callCountCache.update(cursor.getInt(0));
            } finally {
                lock.readLock().unlock();
            }
        }
        return callCountCache.count;
    }

    public synchronized List<CallGroup> getCallGroups() {
        if (callGroups == null) {
            List<CallGroup> groups = new ArrayList<>();
            lock.readLock().lock();
            // Newest first, with the higher _id first when timestamps are equal.
            try (CallLogDbSession session = databaseManager.openSession();
                 Cursor cursor = session.sqliteWrapper.db.rawQuery(
                         "SELECT _id, jid, from_me, video, timestamp FROM call_log ORDER BY timestamp DESC, _id DESC", null)) {
                CallGroup group = null;
                while (cursor.moveToNext()) {
                    String jid = cursor.getString(1);
                    // A new group starts whenever the jid differs from the previous row's, so only
                    // consecutive calls with the same contact merge. Rows by A, A, B, A give three
                    // groups: A with two ids, then B, then A.
                    if (group == null || !group.contact.jid.getRawString().equals(jid)) {
                        UserJid userJid = UserJid.get(jid);
                        ContactInfo contact = new ContactInfo(userJid);
                        contact.displayName = ContactNameFormatter.getInstance().getFullName(ContactsManager.getInstance().getContactInfo(userJid));
                        // The group's flags and time come from its first row, which the ORDER BY
                        // makes the newest.
                        group = new CallGroup(contact,
                                cursor.getInt(3) == 1, cursor.getInt(2) == 1, cursor.getLong(4));
                        groups.add(group);
                    }
                    group.rowIds.add(cursor.getLong(0));
                }
            } finally {
                lock.readLock().unlock();
            }
            // Cached only after the cursor has been read in full.
            callGroups = groups;
        }
        return callGroups;
    }
}
