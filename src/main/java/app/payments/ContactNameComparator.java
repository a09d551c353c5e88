package app.payments;

/**
 * Contact comparator that ranks contacts with a number ahead of contacts
 * without one, falling back to the base comparison when both (or neither) have
 * a number.
 */
public class ContactNameComparator extends ContactComparator {

    public ContactNameComparator(MeManager meManager, ContactNameFormatter formatter) {
        super(meManager, formatter);
    }

    @Override
    public int compare(ContactInfo a, ContactInfo b) {
        String numberA = a.number;
        // Contacts without a number sort after those with one: (null, "123") returns 1.
        if (numberA == null && b.number != null) {
            return 1;
        }
        if (numberA != null && b.number == null) {
            return -1;
        }
        // When both or neither contact has a number, the base comparator decides the order.
        return super.compare(a, b);
    }
}
