package com.whatsapp.jid;

import app.payments.JabberId;

/**
 * The address of one user: the phone number on the user server.
 */
public class UserJid extends JabberId {

    public static final String SERVER = "s.brarevik.net";

    protected UserJid(String rawString) {
        super(rawString);
    }

    /** The user jid for a raw string, or null when it is not on the user server. */
    public static UserJid get(String rawString) {
        if (rawString == null || !rawString.endsWith("@" + SERVER) || rawString.indexOf('@') == 0) {
            return null;
        }
        return new UserJid(rawString);
    }

    public static UserJid fromNumber(String number) {
        return new UserJid(number.replaceAll("[^0-9]", "") + "@" + SERVER);
    }

    /** The user part, which is the phone number without its plus. */
    public String getUser() {
        return rawString.substring(0, rawString.indexOf('@'));
    }

    /** The same address as a UserJid, or null when it is null or not a user's address. */
    public static UserJid of(JabberId jid) {
        if (jid == null || jid instanceof UserJid) {
            return (UserJid) jid;
        }
        return get(jid.getRawString());
    }
}
