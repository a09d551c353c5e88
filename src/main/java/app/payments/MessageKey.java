/*
 * Identifies a chat message by jid, direction and id. Equality uses all three; hashing uses only
 * the id.
 */
package app.payments;

import com.whatsapp.jid.Jid;

public class MessageKey {
    public final Jid friendlyJid;
    public final boolean fromMe;
    public final String id;
    public final JabberId remoteJid;

    public MessageKey(Jid friendlyJid, boolean fromMe, String id) {
        this.friendlyJid = friendlyJid;
        this.fromMe = fromMe;
        this.id = id;
        this.remoteJid = friendlyJid instanceof JabberId ? (JabberId) friendlyJid : null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MessageKey)) {
            return false;
        }
        MessageKey k = (MessageKey) o;
        // Jids are compared by string form, so two null jids count as equal. The id must not be
        // null.
        return fromMe == k.fromMe && id.equals(k.id) && String.valueOf(friendlyJid).equals(String.valueOf(k.friendlyJid));
    }

    @Override
    public int hashCode() {
        // Equal keys always share an id, so hashing only the id agrees with equals.
        return id.hashCode();
    }
}
