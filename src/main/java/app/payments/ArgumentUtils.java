/*
 * Static pass-throughs that leave broadcast checks, group checks and raw-string conversion of a
 * Jid to JidUtils.
 */
package app.payments;

import com.whatsapp.jid.Jid;

public class ArgumentUtils {
    public static boolean isBroadcast(Jid jid) {
        return JidUtils.isBroadcast(jid);
    }

    public static boolean isGroupJid(Jid jid) {
        return JidUtils.isGroup(jid);
    }

    public static String toRawString(Jid jid) {
        return JidUtils.toRawString(jid);
    }
}
