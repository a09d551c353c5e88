/*
 * Per-field state for a password input: raw text, masking flags, minimum length and a completion
 * listener.
 */
package app.payments;

import android.widget.EditText;

public class PasswordState {
    public final EditText editText;
    public String rawText = "";
    public boolean maskingDisabled;
    public boolean plainTextShown;
    public final int minLength;
    public final int inputId;
    public PasswordInputListener listener;

    public PasswordState(EditText editText, int inputId, int minLength) {
        this.editText = editText;
        this.inputId = inputId;
        this.minLength = minLength;
        // Registering the watcher here links each edit of editText to a watcher that holds this
        // state.
        editText.addTextChangedListener(new PasswordTextWatcher(this));
    }
}
