package app.payments;

import android.widget.EditText;

/**
 * A PIN field: the field, the text typed into it (the field itself may only show bullets), and
 * who hears when enough is typed.
 */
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
        editText.addTextChangedListener(new PasswordTextWatcher(this));
    }
}
