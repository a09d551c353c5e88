package app.payments;

/** Hears that a PIN field is long enough; the real PIN is the state's rawText. */
public interface PasswordInputListener {

    void onInputComplete(int inputId, String fieldText);
}
