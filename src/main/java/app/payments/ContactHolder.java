package app.payments;

/**
 * Holds the user's own contact once the account is known.
 */
public final class ContactHolder {

    public static final ContactHolder INSTANCE = new ContactHolder();
    public volatile ContactInfo contactInfo;
}
