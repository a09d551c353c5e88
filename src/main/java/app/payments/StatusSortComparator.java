package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders status rows: status JIDs first, then broadcast JIDs, then the higher score first.
 */
public final class StatusSortComparator implements Comparator {
    private final Map scores;

    public StatusSortComparator(Map map) {
        this.scores = map;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Map map = this.scores;
        StatusInfo statusInfo = (StatusInfo) obj;
        StatusInfo statusInfo2 = (StatusInfo) obj2;
        if (JidUtils.isStatusJid(statusInfo.jid)) {
            return JidUtils.isStatusJid(statusInfo2.jid) ? 0 : -1;
        }
        if (JidUtils.isStatusJid(statusInfo2.jid)) {
            return 1;
        }
        if (ArgumentUtils.isBroadcast(statusInfo.jid)) {
            return ArgumentUtils.isBroadcast(statusInfo2.jid) ? 0 : -1;
        }
        if (ArgumentUtils.isBroadcast(statusInfo2.jid)) {
            return 1;
        }
        Double d = (Double) map.get(statusInfo.jid);
        Double d2 = (Double) map.get(statusInfo2.jid);
        // A missing score on either side, or equal scores, falls back to timestamp.
        if (d == null || d2 == null || d.equals(d2)) {
            long j = statusInfo.timestamp;
            long j2 = statusInfo2.timestamp;
            // The negation puts newer first, e.g. timestamp 200 sorts before 100.
            return -(j < j2 ? -1 : j == j2 ? 0 : 1);
        } else if (d.doubleValue() > d2.doubleValue()) {
            return -1;
        } else {
            return 1;
        }
    }
}
