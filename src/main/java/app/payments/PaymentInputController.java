package app.payments;

/** Edits the pay screen's note from the symbol picker. */
public interface PaymentInputController {
    void onDelete();

    void onSelection(int[] selection);
}
