/*
 * Fills local contact records from the server profile and from the device address book. sync marks
 * a contact registered, takes its details from the server, and sets a name only if the contact has
 * none. syncAddressBook walks every phone entry on the device, links it to its system contact id
 * and name, then calls sync for it.
 */
package app.payments;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.brarevik.server.ContactsServer;
import com.whatsapp.jid.UserJid;

public class ContactSyncManager {

    public ContactInfo sync(ContactsManager store, UserJid jid, String name) {
        String[] profile = ContactsServer.getInstance().getProfile(jid.getRawString());
        // A null profile means the server returned nothing, so the local record is left unchanged
        // and null is returned.
        if (profile == null) {
            return null;
        }
        ContactInfo contact = store.getContactInfo(jid);
        contact.registered = true;
        contact.contactDetails = profile[1];
        // An existing name is kept; otherwise the given name wins over the server's name in
        // profile[0].
        if (contact.displayName == null) {
            contact.displayName = name != null ? name : profile[0];
        }
        return contact;
    }

    public void syncAddressBook(Context context) {
        // Without contacts permission the sync does nothing.
        if (!new PermissionChecker(context).hasContactsPermission()) {
            return;
        }
        ContactsManager store = ContactsManager.getInstance();
        try (Cursor c = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[] {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                UserJid jid = UserJid.fromNumber(c.getString(2));
                ContactInfo contact = store.getContactInfo(jid);
                contact.systemContact = c.getLong(0);
                // The address book name overwrites whatever name was stored, so the sync that
                // follows keeps it instead of taking the server's.
                contact.displayName = c.getString(1);
                sync(store, jid, null);
            }
        }
    }
}
