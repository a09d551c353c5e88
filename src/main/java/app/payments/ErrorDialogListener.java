package app.payments;

/** Told when the user closes an error dialog. */
public interface ErrorDialogListener {

    void onErrorDialogClosed();
}
