/*
 * Tests StatusStore ranking and view logging. In ranking, contacts with logged views get scores,
 * and the coordinator's sync result splits the other status owners into seen and unseen. In
 * logging, each snapshot becomes a record, and some also add analytics counts and MessageSaver
 * queue entries. Both tests queue work on the store and call settle() before asserting, because
 * results arrive through the store's executor and the main looper.
 */
package app.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class StatusRankingTest {
    private final StatusStore store = new StatusStore();

    private static StatusSnapshot snapshot(int rowId, Integer type, long age, long duration, boolean flagged) {
        StatusSnapshot s = new StatusSnapshot();
        s.rowId = rowId;
        s.type = type;
        s.ageMillis = age;
        s.durationMillis = duration;
        s.flagged = flagged;
        return s;
    }

    /**
     * Waits for a no-op task on the store's executor, which covers earlier submissions if that
     * executor runs tasks in order. It then drains the main looper so callbacks posted from the
     * background have run before the assertions.
     */
    private void settle() throws Exception {
        store.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rankingScoresContactsAndSyncSplitsTheRest() throws Exception {
        UserJid a = UserJid.fromNumber("100"), b = UserJid.fromNumber("200"), d = UserJid.fromNumber("400"),
                e = UserJid.fromNumber("500"), f = UserJid.fromNumber("600");
        MyStatusesState state = new MyStatusesState();
        store.myState = state;
        state.all.addAll(Arrays.asList(e, f));
        state.pending.add(e);
        // a and b are flagged and d is not. The assertions expect a and b to be ranked even though
        // b has a null type, and d only to be marked processed, with no score.
        store.logViews(a, 1, Collections.singletonList(snapshot(1, 1, 5000, 10000, true)));
        store.logViews(b, 1, Collections.singletonList(snapshot(2, null, 5000, 10000, true)));
        store.logViews(d, 1, Collections.singletonList(snapshot(3, 1, 5000, 10000, false)));
        store.rank(state, 42L);
        settle();

        StatusCoordinator c = store.coordinator;
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(c.ranked));
        // Both snapshots have age 5000 and duration 10000, and each is expected to score
        // 4000/9000, about 0.444.
        assertEquals(4000d / 9000d, c.scores.get(a), 1e-9);
        assertEquals(4000d / 9000d, c.scores.get(b), 1e-9);
        assertTrue(state.processed.contains(d));
        assertFalse(c.scores.containsKey(d));
        // e is in pending and f is not, so e is expected among the seen owners and f among the
        // unseen.
        assertEquals(Collections.singletonList(e), c.seen);
        assertEquals(Collections.singletonList(f), c.unseen);
        assertEquals(new HashSet<>(Arrays.asList(a, b, e, f)), c.all);
        assertEquals(42L, c.syncTime);
    }

    @Test
    public void viewLogRoundsDurationAndLogsByType() throws Exception {
        // MessageSaver.queue is static, so it is emptied first so that the size check counts only
        // this test's four snapshots.
        MessageSaver.queue.clear();
        StatusSnapshot two = snapshot(1, 2, 100, 1499, true);
        StatusSnapshot youngThree = snapshot(2, 3, 400, 1500, true);
        StatusSnapshot oldThree = snapshot(3, 3, 401, 0, true);
        StatusSnapshot none = snapshot(4, null, 900, 0, true);
        store.logViews(UserJid.fromNumber("100"), 4, Arrays.asList(two, youngThree, oldThree, none));
        settle();

        assertEquals(4, store.recordStore.records.size());
        // Durations 1499 and 1500 become 1000 and 2000, so durations round to the nearest second,
        // with a half rounding up.
        assertEquals(1000L, store.recordStore.records.get(0).durationRounded);
        assertEquals(2000L, store.recordStore.records.get(1).durationRounded);
        assertEquals(Arrays.asList(1, 1, 1, 1), store.recordStore.channels);
        // The two type-3 snapshots differ in age, 400 against 401, yet only one adds to the "3/3"
        // count. The null-type snapshot adds no key.
        assertEquals(Integer.valueOf(1), store.analytics.counts.get("2/3"));
        assertEquals(Integer.valueOf(1), store.analytics.counts.get("3/3"));
        assertEquals(2, store.analytics.counts.size());
        assertEquals(4, MessageSaver.queue.size());
    }
}
