/*
 * A runnable that replaces the coordinator's seen list with the given items and records the
 * timestamp as its syncTime.
 */
package app.payments;

import java.util.ArrayList;

public class StatusSeenTask implements Runnable {
    private final StatusCoordinator coordinator;
    private final ArrayList items;
    private final long timestamp;

    public StatusSeenTask(StatusCoordinator coordinator, ArrayList items, long timestamp) {
        this.coordinator = coordinator;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Clearing first makes the list equal the items instead of appending to earlier results.
        coordinator.seen.clear();
        coordinator.seen.addAll(items);
        coordinator.syncTime = timestamp;
    }
}
