/*
 * Classifies Jids by the server part after the '@' in their raw string. The status JID is checked
 * by exact match and kept apart from other broadcast JIDs. The class also collects raw strings
 * from a collection of Jids.
 */
package app.payments;

import com.whatsapp.jid.Jid;

public final class JidUtils {

    public static String toRawString(Jid jid) {
        return jid == null ? null : jid.getRawString();
    }

    public static final String STATUS_RAW = "status@broadcast";
    public static final String ENTERPRISE_SERVER = "enterprise";

    private static String server(Jid jid) {
        String raw = jid.getRawString();
        return raw.substring(raw.indexOf('@') + 1);
    }

    public static boolean isBroadcast(Jid jid) {
        // "status@broadcast" shares the broadcast server but is excluded, so status is never
        // reported as a broadcast list.
        return jid != null && JabberId.BROADCAST_SERVER.equals(server(jid)) && !isStatusJid(jid);
    }

    public static boolean isGroup(Jid jid) {
        return jid != null && JabberId.GROUP_SERVER.equals(server(jid));
    }

    public static boolean isEnterprise(Jid jid) {
        return jid != null && ENTERPRISE_SERVER.equals(server(jid));
    }

    public static boolean isStatusJid(Jid jid) {
        return jid != null && STATUS_RAW.equals(jid.getRawString());
    }

    public static void addJidStrings(java.util.Collection<? extends Jid> jids, java.util.List<String> out) {
        for (Jid jid : jids) {
            // Appends in the collection's iteration order. A null element would throw here.
            out.add(jid.getRawString());
        }
    }
}
