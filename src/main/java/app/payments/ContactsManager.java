package app.payments;

import java.util.HashMap;
import java.util.Map;

/**
 * The contacts, groups and lists the app knows, by jid.
 */
public class ContactsManager {
    private static volatile ContactsManager instance;
    private final Map<JabberId, ContactInfo> contacts = new HashMap<>();

    public static ContactsManager getInstance() {
        if (instance == null) {
            synchronized (ContactsManager.class) {
                if (instance == null) {
                    instance = new ContactsManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addContact(ContactInfo contact) {
        contacts.put((JabberId) contact.jid, contact);
    }

    /** The known entry, or null for an unknown or null jid. */
    public synchronized ContactInfo findContactInfo(JabberId jid) {
        return jid == null ? null : contacts.get(jid);
    }

    /** The known entry, or a new one without a name for a jid not met before. */
    public synchronized ContactInfo getContactInfo(JabberId jid) {
        ContactInfo contact = contacts.get(jid);
        if (contact == null) {
            contact = new ContactInfo(jid);
            contact.number = jid.getRawString().substring(0, jid.getRawString().indexOf('@'));
            contacts.put(jid, contact);
        }
        return contact;
    }

    public ContactInfo getContact(com.whatsapp.jid.UserJid jid) {
        return getContactInfo(jid);
    }
}
