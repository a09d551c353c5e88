package com.whatsapp.jid;

import app.payments.JabberId;

/**
 * The address of one user.
 */
public class UserJid extends JabberId {
    public UserJid(String rawString) {
        super(rawString);
    }

    /**
     * The user address with the same raw form, or null for null.
     */
    public static UserJid of(Jid jid) {
        if (jid == null || jid instanceof UserJid) {
            return (UserJid) jid;
        }
        return new UserJid(jid.getRawString());
    }
}
