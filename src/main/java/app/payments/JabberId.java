package app.payments;

import com.whatsapp.jid.Jid;

/**
 * A chat address: a user or a group.
 */
public class JabberId extends Jid {
    public JabberId(String rawString) {
        super(rawString);
    }
}
