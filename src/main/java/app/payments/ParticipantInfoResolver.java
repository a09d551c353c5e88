/*
 * Builds a ContactInfo for a jid, using the jid's user part as the display name.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

public class ParticipantInfoResolver {
    public ContactInfo resolve(UserJid jid) {
        ContactInfo contact = new ContactInfo(jid);
        contact.displayName = jid.getUser();
        return contact;
    }
}
