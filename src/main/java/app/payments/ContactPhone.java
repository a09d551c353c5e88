/*
 * Mutable holder for one phone number, its label, and optional chat and call targets with the
 * matching contact.
 */
package app.payments;

import com.whatsapp.jid.Jid;

public class ContactPhone {

    public String number;
    public String label;
    public Jid chatJid;
    public Jid callJid;
    public ContactInfo contact;
}
