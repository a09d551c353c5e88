/*
 * Background step of a QR contact lookup that produces a ContactInfo and reports it to the
 * controller in onPostExecute. For the user's own jid it reads the local contact record. For any
 * other jid it syncs the profile from the server and passes the payload as the name to use when
 * the contact has none.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

public class ContactLookupTask extends BackgroundTask {

    private final ContactsManager contactStore;
    private final MeManager verifier;
    private final ContactSyncManager syncManager;
    private final ContactLookupController controller;
    private final UserJid jid;
    private final String payload;

    public ContactLookupTask(ContactsManager contactStore, ContactManager contactManager, MeManager verifier,
            ContactSyncManager syncManager, ContactLookupController controller, UserJid jid, String payload) {
        this.contactStore = contactStore;
        this.verifier = verifier;
        this.syncManager = syncManager;
        this.controller = controller;
        this.jid = jid;
        this.payload = payload;
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (verifier.isMe(jid)) {
            return contactStore.getContactInfo(jid);
        }
        // sync returns null when the server has no profile, and that null reaches the controller
        // as the contact.
        return syncManager.sync(contactStore, jid, payload);
    }

    @Override
    protected void onPostExecute(Object contact) {
        controller.onLookupFinished((ContactInfo) contact);
    }
}
