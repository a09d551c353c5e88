/*
 * Chat message carrying a new JabberId and a user jid for a number change.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

public class NumberChangeMessage extends ChatMessage {
    public JabberId newJid;
    public UserJid userJid;

    public NumberChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
