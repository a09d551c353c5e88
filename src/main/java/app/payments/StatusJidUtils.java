package app.payments;

/**
 * Checks for the status broadcast address.
 */
public final class StatusJidUtils {

    public static boolean isStatusJid(JabberId jid) {
        return JidUtils.isStatusJid(jid);
    }
}
