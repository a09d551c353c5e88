/*
 * Holds shared ranking, score and seen state for statuses, plus an executor that posts each
 * runnable to the main thread's looper. Tasks such as the seen and unseen tasks replace its lists
 * wholesale, and putPairs refills a score map from a list of pairs.
 */
package app.payments;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class StatusCoordinator {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runnables given to this executor run later on the main thread in posting order, never on the
     * caller's thread.
     */
    public final Executor executor = handler::post;
    public final List<UserJid> ranked = new ArrayList<>();
    public final Map<UserJid, Double> scores = new HashMap<>();
    public final Map<UserJid, Double> viewScores = new HashMap<>();
    public final Set<UserJid> all = new HashSet<>();
    public final List<UserJid> seen = new ArrayList<>();
    public final List<UserJid> unseen = new ArrayList<>();
    public long rankTime, syncTime;

    /**
     * Clears the map first, so afterwards it holds exactly the list's pairs; with a repeated jid
     * the later pair wins, and an element that is not a Pair of UserJid and Double throws
     * ClassCastException.
     */
    static void putPairs(Map<UserJid, Double> map, List list) {
        map.clear();
        for (Object o : list) {
            Pair p = (Pair) o;
            map.put((UserJid) p.first, (Double) p.second);
        }
    }
}
