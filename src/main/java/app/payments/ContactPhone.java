package app.payments;

import com.whatsapp.jid.Jid;

/** Another phone number of a contact's address-book entry; the jids are set when it is on the app. */
public class ContactPhone {

    public String number;
    public String label;
    public Jid chatJid;
    public Jid callJid;
    public ContactInfo contact;
}
