/*
 * When run, posts a VerifyCheckRunnable for the same verifier to the toast handler's Handler,
 * moving the check onto that handler's thread.
 */
package app.payments;

public final class VerifyPostRunnable implements Runnable {
    private final MessageVerifier store;

    public VerifyPostRunnable(MessageVerifier verifier) {
        this.store = verifier;
    }

    @Override
    public final void run() {
        MessageVerifier verifier = this.store;
        ToastHandler toastHandler = verifier.toastHandler;
        VerifyCheckRunnable check = new VerifyCheckRunnable(verifier);
        toastHandler.handler.post(check);
    }
}
