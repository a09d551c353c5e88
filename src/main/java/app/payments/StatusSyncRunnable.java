/*
 * Takes the ids in the all-set of a MyStatusesState that are not yet processed and splits them
 * into those still pending and the rest. It then hands three lists to the coordinator's executor:
 * the whole all-set, the pending ids and the others, each with the same timestamp. The processed
 * and pending sets are of the kind StatusRankRunnable fills.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.Iterator;

public final class StatusSyncRunnable implements Runnable {
    private final StatusStore store;
    private final MyStatusesState selection;
    private final long timestamp;

    public StatusSyncRunnable(StatusStore store, MyStatusesState state, long timestamp) {
        this.store = store;
        this.selection = state;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        StatusStore store = this.store;
        MyStatusesState state = this.selection;
        long timestamp = this.timestamp;
        ArrayList pendingJids = new ArrayList();
        ArrayList otherJids = new ArrayList();
        Iterator iterator = state.all.iterator();
        while (iterator.hasNext()) {
            UserJid jid = (UserJid) iterator.next();
            // Processed ids are skipped, so an id that is both processed and pending reaches only
            // the all-set task.
            if (!state.processed.contains(jid)) {
                if (state.pending.contains(jid)) {
                    pendingJids.add(jid);
                } else {
                    otherJids.add(jid);
                }
            }
        }
        store.coordinator.executor.execute(new StatusAllTask(store.coordinator, state.all, timestamp));
        StatusCoordinator coordinator = store.coordinator;
        coordinator.executor.execute(new StatusSeenTask(coordinator, pendingJids, timestamp));
        coordinator.executor.execute(new StatusUnseenTask(coordinator, otherJids, timestamp));
    }
}
