/*
 * Parses raw JID strings. A string must hold exactly one '@', with text on both sides and no
 * spaces. UserJid.get is tried first, and a plain JabberId is the fallback.
 */
package app.payments;

import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

public class JabberId extends Jid {

    protected JabberId(String rawString) {
        super(rawString);
    }

    public static final String GROUP_SERVER = "g.us";
    public static final String BROADCAST_SERVER = "broadcast";

    public static JabberId parse(String raw) {
        if (raw == null) {
            return null;
        }
        int at = raw.indexOf('@');
        if (at <= 0 || at != raw.lastIndexOf('@') || at == raw.length() - 1 || raw.contains(" ")) {
            return null;
        }
        UserJid user = UserJid.get(raw);
        // When UserJid.get yields null, the string is still wrapped as a plain JabberId.
        return user != null ? user : new JabberId(raw);
    }

    public static JabberId fromString(String raw) {
        return parse(raw);
    }
}
