/*
 * Orders contacts by full name, ignoring case; String.valueOf turns a missing name into the text
 * "null", so such contacts sort as that word.
 */
package app.payments;

import java.util.Comparator;

public class ContactComparator implements Comparator<ContactInfo> {
    private final ContactNameFormatter formatter;

    public ContactComparator(MeManager meManager, ContactNameFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public int compare(ContactInfo a, ContactInfo b) {
        return String.valueOf(formatter.getFullName(a)).compareToIgnoreCase(String.valueOf(formatter.getFullName(b)));
    }
}
