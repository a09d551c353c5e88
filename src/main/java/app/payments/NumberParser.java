package app.payments;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.whatsapp.jid.UserJid;

/**
 * Phone numbers of user jids.
 */
public final class NumberParser {

    /** The jid's number in international form, e.g. "+44 20 7946 0958". */
    public static String getNumber(UserJid jid) {
        String number = "+" + jid.getUser();
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.format(util.parse(number, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return number;
        }
    }
}
