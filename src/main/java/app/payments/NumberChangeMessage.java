package app.payments;

import com.whatsapp.jid.UserJid;

/** A participant moved to a new number: newJid, coming from userJid. */
public class NumberChangeMessage extends ChatMessage {
    public JabberId newJid;
    public UserJid userJid;

    public NumberChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
