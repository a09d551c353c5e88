package app.payments;

import java.util.HashMap;
import java.util.Map;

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

    public synchronized ContactInfo findContactInfo(JabberId jid) {
        return jid == null ? null : contacts.get(jid);
    }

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

    private final java.util.Set<JabberId> blocked = new java.util.HashSet<>();
    private final Map<JabberId, java.util.Set<JabberId>> participants = new HashMap<>();

    public synchronized void setBlocked(JabberId jid, boolean isBlocked, long timestamp) {
        if (isBlocked) {
            blocked.add(jid);
        } else {
            blocked.remove(jid);
        }
    }

    public synchronized boolean isBlocked(com.whatsapp.jid.UserJid jid) {
        return blocked.contains(jid);
    }

    public synchronized java.util.List<ContactInfo> getContacts() {
        java.util.List<ContactInfo> list = new java.util.ArrayList<>();
        for (ContactInfo contact : contacts.values()) {
            if (!contact.isGroup() && contact.jid instanceof com.whatsapp.jid.UserJid && !MeManager.getInstance().isMe(contact.jid)) {
                list.add(contact);
            }
        }
        list.sort(new ContactComparator(MeManager.getInstance(), ContactNameFormatter.getInstance()));
        return list;
    }

    public synchronized void setParticipants(JabberId group, java.util.Collection<? extends JabberId> members) {
        participants.put(group, new java.util.HashSet<>(members));
    }

    public synchronized java.util.List<ContactInfo> getGroupsInCommon(JabberId jid) {
        java.util.List<ContactInfo> groups = new java.util.ArrayList<>();
        for (Map.Entry<JabberId, java.util.Set<JabberId>> e : participants.entrySet()) {
            if (e.getValue().contains(jid)) {
                groups.add(getContactInfo(e.getKey()));
            }
        }
        return groups;
    }

    public ContactInfo getDisplayName(com.whatsapp.jid.UserJid jid) {
        return getContactInfo(jid);
    }
}
