/*
 * On confirmation, unblocks the contact, then opens it if it is registered, with a null second
 * argument, or otherwise selects it in the picker fragment.
 */
package app.payments;

import com.brarevik.ContactPickerFragment;

public class UnblockConfirmListener {

    private final ContactPickerFragment fragment;
    private final ContactInfo contact;

    public UnblockConfirmListener(ContactPickerFragment fragment, ContactInfo contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    public void onUnblockConfirmed() {
        ContactManager.getInstance().unblock((JabberId) contact.getJid());
        if (contact.registered) {
            fragment.openContact(contact, null);
        } else {
            fragment.selectContact(contact);
        }
    }
}
