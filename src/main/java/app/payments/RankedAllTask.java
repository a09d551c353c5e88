/*
 * Replaces the coordinator's ranked list with a new batch of items and records the time of that
 * ranking.
 */
package app.payments;

import java.util.ArrayList;

public class RankedAllTask implements Runnable {
    private final StatusCoordinator coordinator;
    private final ArrayList items;
    private final long timestamp;

    public RankedAllTask(StatusCoordinator coordinator, ArrayList items, long timestamp) {
        this.coordinator = coordinator;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Clearing before adding makes this a full replacement, so entries missing from items do
        // not linger.
        coordinator.ranked.clear();
        coordinator.ranked.addAll(items);
        coordinator.rankTime = timestamp;
    }
}
