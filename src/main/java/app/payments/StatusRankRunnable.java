/*
 * Scores each contact in a StatusHistory and sorts the contacts into the ranked, pending and
 * processed sets of a MyStatusesState. The weights are copied from FeatureFlags first. Then each
 * contact with a positive total is scored from its flagged snapshots. Three result lists (all
 * ranked ids, positive scores and positive view scores) go to the coordinator's executor with one
 * timestamp.
 */
package app.payments;

import android.util.Pair;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class StatusRankRunnable implements Runnable {
    private final StatusStore store;
    private final StatusHistory history;
    private final MyStatusesState selection;
    private final long timestamp;

    public StatusRankRunnable(StatusStore store, StatusHistory history, MyStatusesState state, long timestamp) {
        this.store = store;
        this.history = history;
        this.selection = state;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        StatusStore store = this.store;
        StatusHistory history = this.history;
        MyStatusesState state = this.selection;
        long timestamp = this.timestamp;
        RankParams params;
        // The ten weights are read under the FeatureFlags class lock, so a run gets one consistent
        // set as long as writers take the same lock.
        synchronized (FeatureFlags.class) {
            params = new RankParams(FeatureFlags.rankTypeOneWeight, FeatureFlags.rankTypeThreeWeight,
                    FeatureFlags.rankPinnedWeight, FeatureFlags.rankType6Weight, FeatureFlags.rankLogScale,
                    FeatureFlags.rankGrowthExponent, FeatureFlags.rankCountExponent, FeatureFlags.rankRepeatExponent,
                    FeatureFlags.rankMinAge, FeatureFlags.rankDecayExponent);
        }
        ArrayList rankedJids = new ArrayList();
        ArrayList scorePairs = new ArrayList();
        ArrayList viewScorePairs = new ArrayList();
        Iterator iterator = history.contactStats.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            UserJid scoring = (UserJid) entry.getKey();
            ContactStats stats = (ContactStats) entry.getValue();
            // Contacts whose total is zero or less are skipped entirely and land in no set or
            // list.
            if (stats.total > 0) {
                double score = 0.0d;
                int positiveCount = 0;
                int viewedCount = 0;
                boolean scored = false;
                boolean hasZeroAge = false;
                for (StatusSnapshot snapshot : (Collection<StatusSnapshot>) stats.snapshots.values()) {
                    if (snapshot.flagged) {
                        // Zero-age snapshots add no score but set hasZeroAge, which drops the log
                        // term from the divisor later; they still count toward viewedCount.
                        if (snapshot.ageMillis == 0) {
                            hasZeroAge = true;
                        } else {
                            double age = (double) snapshot.ageMillis;
                            double growth = (double) snapshot.durationMillis;
                            double minAge = (double) params.minAge;
                            double range = 1.0d;
                            // Decay is 0 below minAge and is capped at 1. Example: with minAge 0,
                            // growthExponent 1, decayExponent 1 and duration 99, the divisor is
                            // 100 - 1 - 0 = 99, so an age of 66 gives about 0.667.
                            double decay = age < minAge ? 0.0d : Math.min(Math.pow((age - minAge) / ((Math.pow(growth + 1.0d, params.growthExponent) - 1.0d) - minAge), params.decayExponent), 1.0d);
                            if (snapshot.shareCount >= 1) {
                                // With at least one share, the multiplier is shareCount raised to
                                // repeatExponent; for example, 4 shares with exponent 0.5 give 2.
                                range = Math.pow((double) snapshot.shareCount, params.repeatExponent);
                            }
                            double weighted = decay * range;
                            if (snapshot.type != null && snapshot.type == 1) {
                                weighted *= params.typeOneWeight;
                            } else if (snapshot.type != null && snapshot.type == 3) {
                                weighted *= params.typeThreeWeight;
                            }
                            score += weighted;
                            if (weighted > 0.0d) {
                                positiveCount++;
                            }
                            scored = true;
                        }
                        if (snapshot.viewCount > 0) {
                            viewedCount++;
                        }
                    }
                }
                boolean ranked = true;
                double viewScore = 0.0d;
                // A contact stays unranked only when nothing scored positive, nothing was viewed
                // and its kind is not 1.
                if (positiveCount <= 0 && viewedCount <= 0 && stats.kind != 1) {
                    ranked = false;
                } else {
                    if (positiveCount > 0) {
                        // The divisor is positiveCount plus max(log(logScale × unscored count),
                        // 0), and the log term is left out if a zero-age snapshot was seen.
                        // Example: score 3, positiveCount 2, total 5 and logScale 1 give 3 / (2 +
                        // log 3) ≈ 0.968. When total equals positiveCount, the log of 0 is
                        // negative infinity and max turns it into 0.
                        double averaged = score / ((double) positiveCount + (hasZeroAge ? 0.0d : Math.max(Math.log(params.logScale * ((double) (stats.total - positiveCount))), 0.0d)));
                        // Kind 1 with a nonzero pinned value takes pinnedWeight, and kind 6 takes
                        // type6Weight.
                        if (stats.kind != 1 || stats.pinned == 0) {
                            if (stats.kind == 6) {
                                averaged *= params.type6Weight;
                            }
                            score = averaged;
                        } else {
                            score = averaged * params.pinnedWeight;
                        }
                    } else {
                        score = 0.0d;
                    }
                    viewScore = Math.pow((double) viewedCount, params.countExponent);
                }
                // A contact with no nonzero-age flagged snapshot is marked processed without
                // entering any list or the store's current state.
                if (!scored) {
                    state.processed.add(scoring);
                } else {
                    MyStatusesState current = store.myState;
                    if (current != null) {
                        current.all.add(scoring);
                    }
                    // Ranked contacts move from pending to processed and always enter rankedJids.
                    // The score and view pairs are added only when positive.
                    if (ranked) {
                        state.processed.add(scoring);
                        state.pending.remove(scoring);
                        rankedJids.add(scoring);
                        if (score > 0.0d) {
                            scorePairs.add(new Pair(scoring, Double.valueOf(score)));
                        }
                        if (viewScore > 0.0d) {
                            viewScorePairs.add(new Pair(scoring, Double.valueOf(viewScore)));
                        }
                    } else {
                        state.pending.add(scoring);
                    }
                }
            }
        }
        store.coordinator.executor.execute(new RankedAllTask(store.coordinator, rankedJids, timestamp));
        StatusCoordinator coordinator = store.coordinator;
        coordinator.executor.execute(new RankedScoreTask(coordinator, scorePairs, timestamp));
        coordinator.executor.execute(new RankedPairTask(coordinator, viewScorePairs, timestamp));
    }
}
