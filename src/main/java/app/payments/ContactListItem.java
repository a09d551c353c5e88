/*
 * One picker entry: a contact, or, when the contact is null, a section title given by titleId.
 */
package app.payments;

public class ContactListItem {

    private final ContactInfo contact;
    public final int titleId;

    public ContactListItem(ContactInfo contact, int titleId) {
        this.contact = contact;
        this.titleId = titleId;
    }

    public ContactInfo getContact() {
        return contact;
    }
}
