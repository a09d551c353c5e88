/*
 * Single callback that is invoked with no arguments when its action fires.
 */
package app.payments;

public interface QrCodeCallback {
    void onAction();
}
