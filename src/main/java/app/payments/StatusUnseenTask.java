/*
 * A runnable that replaces the coordinator's unseen list with the given items.
 */
package app.payments;

import java.util.ArrayList;

public class StatusUnseenTask implements Runnable {
    private final StatusCoordinator coordinator;
    private final ArrayList items;
    private final long timestamp;

    public StatusUnseenTask(StatusCoordinator coordinator, ArrayList items, long timestamp) {
        this.coordinator = coordinator;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Clearing first keeps results of earlier runs from mixing with these items.
        coordinator.unseen.clear();
        coordinator.unseen.addAll(items);
    }
}
