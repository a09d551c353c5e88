package app.payments;

/** On the main thread after the store check: offers the restore (dialog 106) or ends the check. */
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
