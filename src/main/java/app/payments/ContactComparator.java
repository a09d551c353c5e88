package app.payments;

import java.util.Comparator;

/** Orders contacts: the user first, then by name. */
public class ContactComparator implements Comparator<ContactInfo> {
    private final MeManager meManager;
    private final ContactNameFormatter formatter;

    public ContactComparator(MeManager meManager, ContactNameFormatter formatter) {
        this.meManager = meManager;
        this.formatter = formatter;
    }

    @Override
    public int compare(ContactInfo a, ContactInfo b) {
        int me = Boolean.compare(meManager.isMe(b.jid), meManager.isMe(a.jid));
        return me != 0 ? me : String.valueOf(formatter.getFullName(a)).compareToIgnoreCase(String.valueOf(formatter.getFullName(b)));
    }
}
