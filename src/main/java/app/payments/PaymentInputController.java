/*
 * Input callbacks for a delete action and for a selection change given as an int array.
 */
package app.payments;

public interface PaymentInputController {
    void onDelete();

    void onSelection(int[] selection);
}
