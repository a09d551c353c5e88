/*
 * Jid tests for statuses; isSelf treats both the status jid and the user's own jid as self.
 */
package app.payments;

public final class StatusJidUtils {

    public static boolean isStatusJid(JabberId jid) {
        return JidUtils.isStatusJid(jid);
    }

    public static boolean isSelf(com.whatsapp.jid.Jid jid) {
        return JidUtils.isStatusJid(jid) || MeManager.getInstance().isMe(jid);
    }
}
