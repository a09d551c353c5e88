package com.brarevik.yo;

import app.payments.Protocol;

/** Status seen: makes the status's sender the current jid, so its own view-receipt switch applies. */
public class SS {

    public static void process(Protocol status) {
        String jid = yo.getJID_msg(status);
        if (jid != null) {
            yo.setCurr_sJid(jid);
        }
    }
}
