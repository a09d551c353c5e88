package app.payments;

import com.whatsapp.jid.UserJid;

/** Finds what the call screen shows of a participant. */
public class ParticipantInfoResolver {
    public ContactInfo resolve(UserJid jid) {
        ContactInfo contact = new ContactInfo(jid);
        contact.displayName = jid.getUser();
        return contact;
    }
}
