/*
 * Immutable pair of a region ISO code and its numeric calling code.
 */
package app.payments;

public class PhoneCountryCode {
    public final String iso;
    public final int callingCode;

    public PhoneCountryCode(String iso, int callingCode) {
        this.iso = iso;
        this.callingCode = callingCode;
    }
}
