/*
 * Callback that receives the int array of the item the user picked.
 */
package app.payments;

public interface ChoiceDialogListener {
    void onChoice(int[] item);
}
