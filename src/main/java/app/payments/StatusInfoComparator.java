package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.Comparator;

public final class StatusInfoComparator implements Comparator {
    public static final StatusInfoComparator INSTANCE = new StatusInfoComparator();

    private StatusInfoComparator() {
    }

    /**
     * Order: self first, then entries with views before entries without, then broadcast, then
     * newest timestamp first.
     */
    public final int compare(Object obj, Object obj2) {
        StatusInfo statusInfo = (StatusInfo) obj;
        StatusInfo statusInfo2 = (StatusInfo) obj2;
        UserJid userJid = statusInfo.jid;
        // Self is checked on both sides before any other key, so it always leads.
        if (StatusJidUtils.isSelf(userJid)) {
            return -1;
        }
        if (StatusJidUtils.isSelf(statusInfo2.jid)) {
            return 1;
        }
        int i = statusInfo.viewCount;
        if (i > 0 && statusInfo2.viewCount == 0) {
            return -1;
        }
        if (i == 0 && statusInfo2.viewCount > 0) {
            return 1;
        }
        if (JidUtils.isBroadcast(userJid)) {
            return -1;
        }
        if (JidUtils.isBroadcast(statusInfo2.jid)) {
            return 1;
        }
        return -Long.compare(statusInfo.timestamp, statusInfo2.timestamp);
    }
}
