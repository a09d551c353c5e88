package app.payments;

/** Receives the item picked in a {@link ChoiceDialog}. */
public interface ChoiceDialogListener {
    void onChoice(int[] item);
}
