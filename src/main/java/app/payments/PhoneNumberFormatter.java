/*
 * Maps a calling-code string to a region code with libphonenumber.
 */
package app.payments;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class PhoneNumberFormatter {

    public static String lookupCountryIso(String code) {
        int number = LongParser.parseInt(code, 0);
        // Values of zero or below yield null without a lookup.
        if (number <= 0) {
            return null;
        }
        String iso = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(number);
        // libphonenumber returns ZZ for an unknown calling code, mapped here to null; "44" gives
        // GB.
        return "ZZ".equals(iso) ? null : iso;
    }
}
