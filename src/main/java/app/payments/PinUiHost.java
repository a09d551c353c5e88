/*
 * Lets PIN UI code set the fingerprint control's checked, enabled and visible state.
 */
package app.payments;

public interface PinUiHost {
    void setFingerprintChecked(boolean checked);

    void setFingerprintEnabled(boolean enabled);

    void setFingerprintVisible(boolean visible);
}
