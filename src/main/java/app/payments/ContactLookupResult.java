package app.payments;

import com.whatsapp.jid.UserJid;

/** What the server says a contact QR code stands for; type -1 is an unknown code. */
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
