/*
 * Callback notified after an error dialog has been closed.
 */
package app.payments;

public interface ErrorDialogListener {

    void onErrorDialogClosed();
}
