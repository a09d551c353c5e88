package app.payments;

/**
 * Hears that a PIN field holds at least its minimum length. The text is what the field shows:
 * bullets while masked, so the real PIN is read from the state's rawText.
 */
public interface PasswordInputListener {

    void onInputComplete(int inputId, String fieldText);
}
