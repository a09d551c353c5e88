/*
 * Callback interface with two events: a status code change, and a finished contact load that
 * delivers group info, counts, a contact map and a result callback.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.Map;

public interface ContactsListener {

    void onStatusChanged(int status);

    void onContactsLoaded(GroupInfo groupInfo, UserJid attempted, long timestamp, String name, long count,
            String avatarUrl, String statusLabel, Map contacts, int total, ResultCallback callback);
}
