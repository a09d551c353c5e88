package app.payments;

/** A screen with the fingerprint option row. */
public interface PinUiHost {
    void setFingerprintChecked(boolean checked);

    void setFingerprintEnabled(boolean enabled);

    void setFingerprintVisible(boolean visible);
}
