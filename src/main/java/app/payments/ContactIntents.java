/*
 * Builds an intent that adds a phone number to the system contacts, either as a new contact or
 * through insert-or-edit, where the user may pick an existing contact.
 */
package app.payments;

import android.content.Intent;
import android.provider.ContactsContract;

public final class ContactIntents {

    public static Intent createAddContactIntent(String number, String name, boolean newContact, boolean work) {
        Intent intent = newContact
                ? new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI)
                : new Intent(Intent.ACTION_INSERT_OR_EDIT).setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        // The work flag picks the work phone type; otherwise the number is stored as mobile.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, work
                ? ContactsContract.CommonDataKinds.Phone.TYPE_WORK : ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        // The name extra is added only when a name is given.
        if (name != null) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        }
        return intent;
    }
}
