/*
 * Runnable that calls PinRequester.setFingerprint with its PIN and enabled set to true. It can
 * serve as the request that requestPin runs after a successful key fetch.
 */
package app.payments;

public class PinCreateRequest implements Runnable {
    private final PinRequester requester;
    private final String pin;
    private final PinResultCallback callback;

    public PinCreateRequest(PinRequester requester, String pin, PinResultCallback callback) {
        this.requester = requester;
        this.pin = pin;
        this.callback = callback;
    }

    @Override
    public void run() {
        requester.setFingerprint(pin, true, callback);
    }
}
