package app.payments;

/** Runs when the user acts on a QR code view. */
public interface QrCodeCallback {
    void onAction();
}
