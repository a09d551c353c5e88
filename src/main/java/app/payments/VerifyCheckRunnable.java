/*
 * When run, shows dialog 106 on the verifier's activity if shouldOfferRestore is true, otherwise
 * calls finish(true) on the verifier.
 */
package app.payments;

public class VerifyCheckRunnable implements Runnable {
    private final MessageVerifier verifier;

    public VerifyCheckRunnable(MessageVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void run() {
        if (verifier.shouldOfferRestore()) {
            verifier.activity.showDialog(106);
        } else {
            verifier.finish(true);
        }
    }
}
