package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Contact-list callback that records the failure status or collects the known
 * contacts among the reported ones, sorts them and stores a
 * {@link ContactsResult}.
 */
public class ContactListCallback implements ContactsListener {

    /** State the callback writes into. */
    public final SyncState state;

    public ContactListCallback(SyncState state) {
        this.state = state;
    }

    @Override
    public void onStatusChanged(int status) {
        // Only the status is recorded; any earlier result stays as it is.
        state.status = status;
    }

    @Override
    public void onContactsLoaded(GroupInfo groupInfo, UserJid attempted, long timestamp, String name,
            long count, String avatarUrl, String statusLabel, Map contacts, int total,
            ResultCallback callback) {
        // Sized to the number of reported keys, which is the most contacts that can match.
        ArrayList contactList = new ArrayList<>(contacts.keySet().size());
        for (UserJid userJid : (Set<UserJid>) contacts.keySet()) {
            ContactInfo contactInfo = state.contactStore.getContact(userJid);
            // Keys that are unknown to the store or have no details are dropped. Five keys with
            // two unknown yield three contacts.
            if (contactInfo != null && contactInfo.contactDetails != null) {
                contactList.add(contactInfo);
            }
        }
        // The comparator puts contacts with a number first.
        Collections.sort(contactList,
                new ContactNameComparator(state.meManager, state.nameFormatter));
        // This replaces any earlier result. The timestamp, count, avatarUrl and statusLabel are
        // not kept.
        state.result = new ContactsResult(groupInfo, attempted, name, contactList, total, callback);
    }
}
