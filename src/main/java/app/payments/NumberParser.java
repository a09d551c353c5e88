/*
 * Produces a display phone number for a contact or a jid.
 */
package app.payments;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.whatsapp.jid.UserJid;

public final class NumberParser {

    public static String getNumber(UserJid jid) {
        // The leading + lets parse run with a null region. User 14155550123 formats as +1
        // 415-555-0123; unparsable input returns the +digits string as it is.
        String number = "+" + jid.getUser();
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.format(util.parse(number, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return number;
        }
    }

    public static String parse(ContactInfo contact) {
        UserJid jid = contact.getJid(UserJid.class);
        // A stored contact number takes priority. With neither a number nor a user jid, the result
        // is null.
        return contact.number != null ? contact.number : jid == null ? null : getNumber(jid);
    }
}
