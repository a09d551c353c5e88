/*
 * Callback told the new calling code and its matching region.
 */
package app.payments;

public interface PhoneNumberListener {

    void onCodeChanged(String code, String iso);
}
