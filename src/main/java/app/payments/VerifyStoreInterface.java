/*
 * Holds the ToastHandler given at construction in a public final field.
 */
package app.payments;

public class VerifyStoreInterface {
    public final ToastHandler toastHandler;

    public VerifyStoreInterface(ToastHandler toastHandler) {
        this.toastHandler = toastHandler;
    }
}
