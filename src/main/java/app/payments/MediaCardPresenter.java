/*
 * Background task that gathers a chat's media from the messages table. It collects the media
 * paths, totals their durations and finds the newest timestamp. Results are posted as separate
 * runnables to the main handler, where they run in posting order.
 */
package app.payments;

import android.database.Cursor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MediaCardPresenter extends BackgroundTask {
    /**
     * A weak reference, so the running task does not keep the activity alive.
     */
    public final WeakReference hostRef;
    public final String chatJid;
    public final DatabasePool dbPool;

    public MediaCardPresenter(BaseActivity host, String chatJid, DatabasePool dbPool) {
        this.hostRef = new WeakReference(host);
        this.chatJid = chatJid;
        this.dbPool = dbPool;
    }

    @Override
    protected Object doInBackground(Void... params) {
        ArrayList<String> items = new ArrayList<>();
        long duration = 0;
        long newest = 0;
        // Try-with-resources closes the cursor and then the session, even if the query throws.
        // Rows come newest first.
        try (CallLogDbSession session = dbPool.openSession();
             Cursor cursor = session.sqliteWrapper.db.rawQuery("SELECT media_path, media_duration, timestamp FROM messages"
                     + " WHERE key_remote_jid=? AND media_path IS NOT NULL ORDER BY timestamp DESC", new String[]{chatJid})) {
            while (cursor.moveToNext()) {
                items.add(cursor.getString(0));
                duration += cursor.getLong(1);
                // For example, rows (timestamp 300, duration 10) and (timestamp 100, duration 5)
                // give a total duration of 15 and a newest value of 300. Because the maximum
                // starts at 0, a negative timestamp is never chosen.
                newest = Math.max(newest, cursor.getLong(2));
            }
        }
        android.os.Handler handler = HandlerHolder.instance.handler;
        // Visibility is always posted. The list, duration and time are posted only when there are
        // items, so an empty chat just hides the card.
        handler.post(new MediaCardVisibilityRunnable(this, !items.isEmpty()));
        if (!items.isEmpty()) {
            handler.post(new MediaCardListRunnable(this, items));
            handler.post(new MediaCardDurationRunnable(this, duration));
            handler.post(new MediaCardTimeRunnable(this, newest));
        }
        return null;
    }
}
