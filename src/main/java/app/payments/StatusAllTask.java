/*
 * When run, replaces the coordinator's set of all items with the given ones.
 */
package app.payments;

import java.util.Set;

public class StatusAllTask implements Runnable {
    private final StatusCoordinator coordinator;
    private final Set items;
    private final long timestamp;

    public StatusAllTask(StatusCoordinator coordinator, Set items, long timestamp) {
        this.coordinator = coordinator;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Clearing before adding means items missing from the new batch are removed.
        coordinator.all.clear();
        coordinator.all.addAll(items);
    }
}
