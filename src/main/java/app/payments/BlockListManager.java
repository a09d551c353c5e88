/*
 * Blocks or unblocks a user by updating the payments server first and then the local contacts
 * manager. isBlocked asks only the server, and setBlocked converts a JabberId and picks block or
 * unblock.
 */
package app.payments;

import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;

public class BlockListManager {
    public void block(UserJid jid) {
        PaymentsServer.getInstance().setBlocked(jid.getRawString(), true);
        ContactsManager.getInstance().setBlocked(jid, true, 0);
    }

    public void unblock(UserJid jid) {
        PaymentsServer.getInstance().setBlocked(jid.getRawString(), false);
        ContactsManager.getInstance().setBlocked(jid, false, 0);
    }

    public boolean isBlocked(UserJid jid) {
        return PaymentsServer.getInstance().isBlocked(jid.getRawString());
    }

    public void setBlocked(JabberId jid, boolean blocked) {
        if (blocked) {
            block(UserJid.of(jid));
        } else {
            unblock(UserJid.of(jid));
        }
    }
}
