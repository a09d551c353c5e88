/*
 * Immutable result of resolving a contact QR code: an integer type, the user jid and a payload
 * string.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

public class ContactLookupResult {

    public final int type;
    public final UserJid jid;
    public final String payload;

    public ContactLookupResult(int type, UserJid jid, String payload) {
        this.type = type;
        this.jid = jid;
        this.payload = payload;
    }
}
