/*
 * Maps the user's own ID to the key "status_me" and any other ID to its raw string.
 */
package id.nusantara.utils;

import com.whatsapp.jid.UserJid;

import app.payments.StatusJidUtils;

public class ContactHelper {
    public static String getJID(UserJid jid) {
        return StatusJidUtils.isSelf(jid) ? "status_me" : jid.getRawString();
    }
}
