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
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Only JIDs not yet processed are split, into pending ones and the rest.
        Iterator iterator = state.all.iterator();
        while (iterator.hasNext()) {
            UserJid next = (UserJid) iterator.next();
            if (!state.processed.contains(next)) {
                if (state.pending.contains(next)) {
                    arrayList.add(next);
                } else {
                    arrayList2.add(next);
                }
            }
        }
        // All three tasks get the same timestamp; the all-task receives the full state.all set,
        // processed JIDs included.
        store.coordinator.executor.execute(new StatusAllTask(store.coordinator, state.all, timestamp));
        StatusCoordinator coordinator = store.coordinator;
        coordinator.executor.execute(new StatusSeenTask(coordinator, arrayList, timestamp));
        StatusCoordinator coordinator2 = store.coordinator;
        coordinator2.executor.execute(new StatusUnseenTask(coordinator2, arrayList2, timestamp));
    }
}
