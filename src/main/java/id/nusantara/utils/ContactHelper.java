package id.nusantara.utils;

import com.whatsapp.jid.UserJid;

import app.payments.StatusJidUtils;

public class ContactHelper {
    /** The raw jid, or "status_me" for the user's own statuses. */
    public static String getJID(UserJid jid) {
        return StatusJidUtils.isSelf(jid) ? "status_me" : jid.getRawString();
    }
}
