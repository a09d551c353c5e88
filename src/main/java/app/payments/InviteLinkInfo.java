/*
 * Immutable pair of a group Jid and its invite code string.
 */
package app.payments;

import com.whatsapp.jid.Jid;

public class InviteLinkInfo {
    public final Jid groupJid;
    public final String inviteCode;

    public InviteLinkInfo(Jid groupJid, String inviteCode) {
        this.groupJid = groupJid;
        this.inviteCode = inviteCode;
    }
}
