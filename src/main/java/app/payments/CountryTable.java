/*
 * Maps an ISO region code to its phone country code through libphonenumber, returning null when
 * the region is unknown.
 */
package app.payments;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class CountryTable {

    public PhoneCountryCode getByIso(String iso) {
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso);
        return code == 0 ? null : new PhoneCountryCode(iso, code);
    }
}
