/*
 * Loads and clears media storage for one chat off the UI thread and posts results back through the
 * detail activity's root view. load reuses the shared per-chat query, while deleteMedia deletes
 * the chat's media files, updates reference counts and clears media columns, then has the activity
 * refresh.
 */
package app.payments;

import android.database.Cursor;

import com.brarevik.StorageUsageDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUsageDetailPresenter {
    public final StorageUsageDetailActivity activity;
    public final DatabasePool dbPool = DatabasePool.getInstance();

    public StorageUsageDetailPresenter(StorageUsageDetailActivity activity) {
        this.activity = activity;
    }

    public void load(String chatJid) {
        AsyncTaskRunner.execute(() -> {
            List<StorageChatEntry> entries = StorageUsagePresenter.queryEntries(dbPool, chatJid);
            // A chat with no media rows gets a zero entry, so the screen always receives a result.
            StorageChatEntry entry = entries.isEmpty()
                    ? new StorageChatEntry(JabberId.fromString(chatJid), 0, 0) : entries.get(0);
            activity.rootView.post(new StorageUsageDetailRunnable(this, entry));
        });
    }

    public void deleteMedia(String chatJid) {
        AsyncTaskRunner.execute(() -> {
            List<String> paths = new ArrayList<>();
            // Paths are gathered first and the read session closed before any file is touched.
            try (CallLogDbSession session = dbPool.openSession();
                 Cursor cursor = session.sqliteWrapper.db.rawQuery(
                         "SELECT media_path FROM messages WHERE key_remote_jid=? AND media_path IS NOT NULL",
                         new String[]{chatJid})) {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            }
            for (String path : paths) {
                // A file is deleted only when its reference count is 1 or less; files with higher
                // counts stay on disk.
                if (MediaRefStore.getInstance().getRefCount(path) <= 1) {
                    new File(path).delete();
                }
            }
            try (DatabaseSession session = dbPool.getWritableSession()) {
                // This must run before media_path is cleared below, since its subquery finds the
                // chat's paths through that column.
                session.database.execSQL("UPDATE media_refs SET ref_count=ref_count-1 WHERE path IN (SELECT media_path"
                        + " FROM messages WHERE key_remote_jid=?)", new Object[]{chatJid});
                session.database.execSQL("UPDATE messages SET media_path=NULL, media_size=0, media_duration=0"
                        + " WHERE key_remote_jid=?", new Object[]{chatJid});
            }
            // refresh is posted so it runs on the UI thread after the database changes.
            activity.rootView.post(activity::refresh);
        });
    }
}
