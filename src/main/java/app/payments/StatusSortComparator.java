/*
 * Orders StatusInfo items: status jids come first, then broadcast jids, then the rest by
 * descending score from the map. When either score is missing or the two are equal, the newest
 * timestamp comes first.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.Comparator;
import java.util.Map;

public final class StatusSortComparator implements Comparator {
    private final Map scores;

    public StatusSortComparator(Map map) {
        this.scores = map;
    }

    @Override
    public final int compare(Object first, Object second) {
        StatusInfo statusInfo = (StatusInfo) first;
        StatusInfo other = (StatusInfo) second;
        if (JidUtils.isStatusJid(statusInfo.jid)) {
            return JidUtils.isStatusJid(other.jid) ? 0 : -1;
        }
        if (JidUtils.isStatusJid(other.jid)) {
            return 1;
        }
        if (ArgumentUtils.isBroadcast(statusInfo.jid)) {
            return ArgumentUtils.isBroadcast(other.jid) ? 0 : -1;
        }
        if (ArgumentUtils.isBroadcast(other.jid)) {
            return 1;
        }
        Double score = (Double) scores.get(statusInfo.jid);
        Double otherScore = (Double) scores.get(other.jid);
        // Example: scores 0.8 and 0.5 return -1, which puts the first item earlier. With equal
        // scores and timestamps 200 and 100, the 1 is negated to -1, so the newer item leads.
        if (score == null || otherScore == null || score.equals(otherScore)) {
            long time = statusInfo.timestamp;
            long otherTime = other.timestamp;
            return -(time < otherTime ? -1 : time == otherTime ? 0 : 1);
        } else if (score.doubleValue() > otherScore.doubleValue()) {
            return -1;
        } else {
            return 1;
        }
    }
}
