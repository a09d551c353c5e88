/*
 * Passes the JID that yo.getJID_msg gives for a status message to yo.setCurr_sJid, skipping a null
 * JID.
 */
package com.brarevik.yo;

import app.payments.Protocol;

public class SS {

    public static void process(Protocol status) {
        String jid = yo.getJID_msg(status);
        if (jid != null) {
            yo.setCurr_sJid(jid);
        }
    }
}
