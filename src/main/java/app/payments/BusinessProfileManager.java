/*
 * Lazily created process-wide singleton that asks the business server whether a user is verified.
 * Double-checked locking on the volatile field creates one instance even when several threads make
 * the first call.
 */
package app.payments;

import com.brarevik.server.BusinessServer;
import com.whatsapp.jid.UserJid;

public class BusinessProfileManager {
    private static volatile BusinessProfileManager instance;

    public static BusinessProfileManager getInstance() {
        if (instance == null) {
            synchronized (BusinessProfileManager.class) {
                if (instance == null) {
                    instance = new BusinessProfileManager();
                }
            }
        }
        return instance;
    }

    public boolean isVerifiedBusiness(UserJid jid) {
        return BusinessServer.getInstance().isVerified(jid.getRawString());
    }
}
