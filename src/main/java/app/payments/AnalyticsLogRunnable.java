/*
 * Copies each StatusSnapshot in the list into a new StatusRecord, logs analytics events for some
 * snapshot types, then stores and saves the record. The list is walked in order and each element
 * is cast to StatusSnapshot, so any other element type fails with ClassCastException.
 */
package app.payments;

import java.util.Iterator;
import java.util.List;

public final class AnalyticsLogRunnable implements Runnable {
    private final StatusStore store;
    private final List infos;

    public AnalyticsLogRunnable(StatusStore store, List list) {
        this.store = store;
        this.infos = list;
    }

    @Override
    public final void run() {
        Iterator iterator = infos.iterator();
        while (iterator.hasNext()) {
            StatusSnapshot snapshot = (StatusSnapshot) iterator.next();
            StatusRecord statusRecord = new StatusRecord();
            statusRecord.active = snapshot.active;
            statusRecord.kind = snapshot.kind;
            statusRecord.rowId = snapshot.rowId;
            statusRecord.extra = snapshot.extra;
            statusRecord.type = snapshot.type;
            statusRecord.title = snapshot.title;
            statusRecord.ageMillis = snapshot.ageMillis;
            // Rounds the duration to the nearest whole second: 1499 ms gives 1.499, rounds to 1
            // and becomes 1000, while 1500 ms becomes 2000.
            statusRecord.durationRounded = Math.round(snapshot.durationMillis / 1000.0d) * 1000;
            statusRecord.viewCount = snapshot.viewCount;
            statusRecord.shareCount = snapshot.shareCount;
            statusRecord.extra2 = snapshot.extra2;
            statusRecord.flagged = snapshot.flagged;
            Integer num = snapshot.type;
            // A null type skips logging; type 2 always logs, and type 3 logs only when the age
            // exceeds 400.
            if (num != null) {
                if (num.intValue() == 2) {
                    store.analytics.logEvent(2, 3);
                } else if (num.intValue() == 3 && statusRecord.ageMillis > 400) {
                    store.analytics.logEvent(3, 3);
                }
            }
            // Runs after the logging whatever the type; the record goes to the record store and
            // then to MessageSaver with an empty string.
            store.recordStore.insert(statusRecord, 1);
            MessageSaver.save(statusRecord, "");
        }
    }
}
