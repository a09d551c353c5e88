/*
 * A process-wide store that records status view statistics and schedules ranking work. logViews
 * merges snapshots into a contact's stats under the history lock, then hands a copy of them to a
 * single background thread for analytics. rank copies the history map and queues ranking and then
 * syncing on that same thread, so they run one after the other in that order. Analytics counts
 * events per event and channel, and RecordStore keeps records and channels in two index-aligned
 * lists.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatusStore {
    private static StatusStore instance;
    /**
     * One thread means queued runnables never overlap and start in submit order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Analytics analytics = new Analytics();
    public final RecordStore recordStore = new RecordStore();
    public final StatusCoordinator coordinator = new StatusCoordinator();
    public final StatusHistory history = new StatusHistory();
    public MyStatusesState myState;

    public static synchronized StatusStore getInstance() {
        if (instance == null) {
            instance = new StatusStore();
        }
        return instance;
    }

    public void logViews(UserJid jid, int total, List<StatusSnapshot> snapshots) {
        synchronized (history) {
            ContactStats stats = history.contactStats.get(jid);
            if (stats == null) {
                stats = new ContactStats();
                history.contactStats.put(jid, stats);
            }
            stats.total = total;
            for (StatusSnapshot s : snapshots) {
                // A snapshot whose rowId is already present replaces the older one, so repeated
                // logs of a row do not add entries.
                stats.snapshots.put(s.rowId, s);
            }
        }
        // The list is copied so later changes by the caller do not reach the queued runnable.
        executor.execute(new AnalyticsLogRunnable(this, new ArrayList(snapshots)));
    }

    public void rank(MyStatusesState state, long now) {
        StatusHistory copy = new StatusHistory();
        synchronized (history) {
            // Only the map is copied; the ContactStats objects are shared, so the ranking thread
            // may see later updates to them.
            copy.contactStats.putAll(history.contactStats);
        }
        executor.execute(new StatusRankRunnable(this, copy, state, now));
        executor.execute(new StatusSyncRunnable(this, state, now));
    }

    /** Counts of logged events by event and channel. */
    public static class Analytics {
        public final Map<String, Integer> counts = new java.util.HashMap<>();

        public synchronized void logEvent(int event, int channel) {
            // For example event 3 on channel 1 gives the key "3/1", counted 1 on its first log and
            // 2 on the next.
            String key = event + "/" + channel;
            Integer n = counts.get(key);
            counts.put(key, n == null ? 1 : n + 1);
        }
    }

    /** The view-log records by channel. */
    public static class RecordStore {
        public final List<StatusRecord> records = new ArrayList<>();
        public final List<Integer> channels = new ArrayList<>();

        public synchronized void insert(StatusRecord record, int channel) {
            // Both lists grow together under the lock, so index i of channels is the channel of
            // record i.
            records.add(record);
            channels.add(channel);
        }
    }
}
