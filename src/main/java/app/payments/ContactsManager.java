/*
 * Keeps a process-wide, in-memory registry of contacts keyed by JabberId, along with a blocked set
 * and a map from each group to its member set. Every method that reads or writes these three
 * collections holds the instance lock. Lookups either return null (findContactInfo) or create and
 * cache a placeholder contact (getContactInfo). getContact, getDisplayName and getGroupsInCommon
 * all go through the creating path. getContacts filters out groups, non-user ids and the local
 * user, then sorts what is left.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactsManager {
    /**
     * Double-checked locking: volatile makes sure other threads see a fully constructed instance
     * once the field is non-null.
     */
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
        // The key is the contact's own jid cast to JabberId, so adding a contact with an equal jid
        // replaces the earlier entry.
        contacts.put((JabberId) contact.jid, contact);
    }

    public synchronized ContactInfo findContactInfo(JabberId jid) {
        // Unlike getContactInfo, this returns null for a null or unknown jid and never adds an
        // entry.
        return jid == null ? null : contacts.get(jid);
    }

    public synchronized ContactInfo getContactInfo(JabberId jid) {
        ContactInfo contact = contacts.get(jid);
        if (contact == null) {
            contact = new ContactInfo(jid);
            // The number is the raw id up to the first '@', e.g. "15551234@host" gives "15551234".
            // An id without '@' makes substring(0, -1) throw, and a null jid fails here too; in
            // both cases nothing is cached.
            contact.number = jid.getRawString().substring(0, jid.getRawString().indexOf('@'));
            contacts.put(jid, contact);
        }
        return contact;
    }

    public ContactInfo getContact(UserJid jid) {
        // Delegates to getContactInfo, so an unknown user gets a placeholder that stays in the
        // map.
        return getContactInfo(jid);
    }

    private final Set<JabberId> blocked = new HashSet<>();
    private final Map<JabberId, Set<JabberId>> participants = new HashMap<>();

    /**
     * The timestamp is not stored. Blocking twice, or unblocking an id that isn't blocked, leaves
     * the set unchanged.
     */
    public synchronized void setBlocked(JabberId jid, boolean isBlocked, long timestamp) {
        if (isBlocked) {
            blocked.add(jid);
        } else {
            blocked.remove(jid);
        }
    }

    public synchronized boolean isBlocked(UserJid jid) {
        // Membership uses JabberId equality, so a UserJid matches whatever equal id setBlocked
        // stored.
        return blocked.contains(jid);
    }

    public synchronized List<ContactInfo> getContacts() {
        List<ContactInfo> list = new ArrayList<>();
        for (ContactInfo contact : contacts.values()) {
            // Keeps only non-group entries whose jid is a UserJid and is not the local user.
            if (!contact.isGroup() && contact.jid instanceof UserJid && !MeManager.getInstance().isMe(contact.jid)) {
                list.add(contact);
            }
        }
        // The order comes entirely from ContactComparator. The list is a fresh copy, so callers
        // may change it without touching the registry.
        list.sort(new ContactComparator(MeManager.getInstance(), ContactNameFormatter.getInstance()));
        return list;
    }

    public synchronized void setParticipants(JabberId group, Collection<? extends JabberId> members) {
        // Stores a copy, so later changes to the caller's collection have no effect here. Calling
        // it again for the same group replaces the whole member set.
        participants.put(group, new HashSet<>(members));
    }

    /**
     * Scans every recorded group. The result follows HashMap iteration order, which is not sorted
     * or stable.
     */
    public synchronized List<ContactInfo> getGroupsInCommon(JabberId jid) {
        List<ContactInfo> groups = new ArrayList<>();
        for (Map.Entry<JabberId, Set<JabberId>> e : participants.entrySet()) {
            if (e.getValue().contains(jid)) {
                // A group that has members but no contact entry gets a placeholder created and
                // cached through getContactInfo; the reentrant lock allows this nested call.
                groups.add(getContactInfo(e.getKey()));
            }
        }
        return groups;
    }

    public ContactInfo getDisplayName(UserJid jid) {
        return getContactInfo(jid);
    }
}
