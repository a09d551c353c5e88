/*
 * Callback that receives an input's id and its text once input completes.
 */
package app.payments;

public interface PasswordInputListener {

    void onInputComplete(int inputId, String fieldText);
}
