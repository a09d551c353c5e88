/*
 * When run, applies a batch of items to the coordinator's scores through the static
 * StatusCoordinator.putPairs.
 */
package app.payments;

import java.util.ArrayList;

public class RankedScoreTask implements Runnable {
    private final StatusCoordinator coordinator;
    private final ArrayList items;
    private final long timestamp;

    public RankedScoreTask(StatusCoordinator coordinator, ArrayList items, long timestamp) {
        this.coordinator = coordinator;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Unlike RankedAllTask, nothing is cleared first; what happens to existing entries is left
        // to putPairs.
        StatusCoordinator.putPairs(coordinator.scores, items);
    }
}
