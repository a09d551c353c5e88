/*
 * Sort order for status entries: self first, then entries with views ahead of those without, then
 * broadcast entries, then newest timestamp first.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.Comparator;

public final class StatusInfoComparator implements Comparator {
    public static final StatusInfoComparator INSTANCE = new StatusInfoComparator();

    private StatusInfoComparator() {
    }

    public final int compare(Object first, Object second) {
        StatusInfo statusInfo = (StatusInfo) first;
        StatusInfo other = (StatusInfo) second;
        UserJid userJid = statusInfo.jid;
        // The first argument is tested for self before the second, so two self entries compare as
        // -1.
        if (StatusJidUtils.isSelf(userJid)) {
            return -1;
        }
        if (StatusJidUtils.isSelf(other.jid)) {
            return 1;
        }
        int viewCount = statusInfo.viewCount;
        // Only a positive count against exactly zero decides here; two positive counts, or two
        // zero counts, fall through.
        if (viewCount > 0 && other.viewCount == 0) {
            return -1;
        }
        if (viewCount == 0 && other.viewCount > 0) {
            return 1;
        }
        if (JidUtils.isBroadcast(userJid)) {
            return -1;
        }
        if (JidUtils.isBroadcast(other.jid)) {
            return 1;
        }
        // Negation sorts descending; timestamps 200 and 100 give -1, so the newer one comes first.
        return -Long.compare(statusInfo.timestamp, other.timestamp);
    }
}
