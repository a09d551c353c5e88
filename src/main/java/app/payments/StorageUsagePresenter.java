/*
 * Queries per-chat media usage from the messages table in the background and posts results to the
 * storage screen. queryEntries is shared with the detail presenter; load fills the whole list, and
 * reloadChat either updates one chat's row or removes it once the chat has no media left.
 */
package app.payments;

import android.database.Cursor;

import com.brarevik.StorageUsageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageUsagePresenter {
    public final StorageUsageActivity activity;
    public final DatabasePool dbPool = DatabasePool.getInstance();

    public StorageUsagePresenter(StorageUsageActivity activity) {
        this.activity = activity;
    }

    public static List<StorageChatEntry> queryEntries(DatabasePool dbPool, String chatJid) {
        List<StorageChatEntry> entries = new ArrayList<>();
        // With a null chatJid all chats are grouped and no argument is bound; otherwise the filter
        // limits the result to that chat, at most one row. Rows come largest media total first.
        String where = chatJid == null ? "" : " AND key_remote_jid=?";
        try (CallLogDbSession session = dbPool.openSession();
             Cursor cursor = session.sqliteWrapper.db.rawQuery("SELECT key_remote_jid, COUNT(*), SUM(media_size)"
                     + " FROM messages WHERE media_path IS NOT NULL" + where + " GROUP BY key_remote_jid"
                     + " ORDER BY SUM(media_size) DESC", chatJid == null ? null : new String[]{chatJid})) {
            while (cursor.moveToNext()) {
                entries.add(new StorageChatEntry(JabberId.fromString(cursor.getString(0)), cursor.getInt(1),
                        cursor.getLong(2)));
            }
        }
        return entries;
    }

    public void load() {
        AsyncTaskRunner.execute(() -> {
            List<StorageChatEntry> entries = queryEntries(dbPool, null);
            // Posted in this order, so the list is filled before the progress indicator is hidden.
            activity.listView.post(new StorageUsageUpdateRunnable(activity, null, entries));
            activity.listView.post(new HideProgressRunnable(this));
        });
    }

    public void reloadChat(JabberId jid) {
        AsyncTaskRunner.execute(() -> {
            List<StorageChatEntry> entries = queryEntries(dbPool, jid.getRawString());
            activity.listView.post(() -> {
                // Copies the adapter's items; the removal below edits only this copy before
                // handing it on.
                List items = new ArrayList(activity.adapter.items);
                // While the chat still has media, its single row is updated and nothing is
                // removed.
                if (!entries.isEmpty()) {
                    new ChatMemoryUpdateRunnable(this, jid, entries.get(0)).run();
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    if (((StorageChatEntry) items.get(i)).jid.equals(jid)) {
                        // Removes only the first match and passes its old index with the shortened
                        // list; a chat not in the list leaves the screen unchanged.
                        items.remove(i);
                        new StorageUsageUpdateRunnable(activity, Collections.singletonList(i), items).run();
                        return;
                    }
                }
            });
        });
    }
}
