/*
 * User IDs of the form user@SERVER. get validates a raw string, fromNumber builds an ID from
 * digits, of narrows a JabberId, and getUser returns the part before the first @.
 */
package com.whatsapp.jid;

import app.payments.JabberId;

public class UserJid extends JabberId {

    public static final String SERVER = "s.brarevik.net";

    protected UserJid(String rawString) {
        super(rawString);
    }

    public static UserJid get(String rawString) {
        // Rejects null, any string not ending in "@" plus SERVER, and any string starting with @,
        // so a bare "@" plus SERVER gives null.
        if (rawString == null || !rawString.endsWith("@" + SERVER) || rawString.indexOf('@') == 0) {
            return null;
        }
        return new UserJid(rawString);
    }

    public static UserJid fromNumber(String number) {
        // Keeps only digits, so "+1 555" gives "1555@" plus SERVER; input with no digits still
        // yields an ID with an empty user part.
        return new UserJid(number.replaceAll("[^0-9]", "") + "@" + SERVER);
    }

    public String getUser() {
        // Throws if rawString has no @; IDs from get and fromNumber always contain one.
        return rawString.substring(0, rawString.indexOf('@'));
    }

    public static UserJid of(JabberId jid) {
        if (jid == null || jid instanceof UserJid) {
            // null passes through and a UserJid is returned as is; any other ID is checked again
            // by get and may give null.
            return (UserJid) jid;
        }
        return get(jid.getRawString());
    }
}
