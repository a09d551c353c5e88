package app.payments;

import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

/**
 * Knows the registered user of this device.
 */
public class MeManager {
    private static volatile MeManager instance;
    /** This device's user; null until registered. */
    public UserJid meJid;

    public static MeManager getInstance() {
        if (instance == null) {
            synchronized (MeManager.class) {
                if (instance == null) {
                    instance = new MeManager();
                }
            }
        }
        return instance;
    }

    public boolean isMe(Jid jid) {
        return jid != null && jid.equals(meJid);
    }

    /** This device's user as a contact; null until registered. */
    public ContactInfo contactInfo;
}
