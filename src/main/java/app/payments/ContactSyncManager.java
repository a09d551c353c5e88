package app.payments;

import com.brarevik.server.ContactsServer;
import com.whatsapp.jid.UserJid;

/** Brings a contact's registration and profile from the server into the contact store. */
public class ContactSyncManager {

    public ContactInfo sync(ContactsManager store, UserJid jid, String name) {
        String[] profile = ContactsServer.getInstance().getProfile(jid.getRawString());
        if (profile == null) {
            return null;
        }
        ContactInfo contact = store.getContactInfo(jid);
        contact.registered = true;
        contact.contactDetails = profile[1];
        if (contact.displayName == null) {
            contact.displayName = name != null ? name : profile[0];
        }
        return contact;
    }
}
