package app.payments;

import com.whatsapp.jid.Jid;

/**
 * A jid that a chat can be held with: a user or a group.
 */
public class JabberId extends Jid {

    protected JabberId(String rawString) {
        super(rawString);
    }
}
