package app.payments;

/** Base of the message store checks: they report back on the screen's handler. */
public class VerifyStoreInterface {
    public final ToastHandler toastHandler;

    public VerifyStoreInterface(ToastHandler toastHandler) {
        this.toastHandler = toastHandler;
    }
}
