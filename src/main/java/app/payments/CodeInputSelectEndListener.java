/*
 * On a tap, moves the code input field's cursor to the end of its text, so typing continues after
 * the last character.
 */
package app.payments;

import android.view.View;

import com.brarevik.CodeInputField;

public final class CodeInputSelectEndListener implements View.OnClickListener {
    private final CodeInputField codeInputField;

    public CodeInputSelectEndListener(CodeInputField codeInputField) {
        this.codeInputField = codeInputField;
    }

    public final void onClick(View view) {
        codeInputField.setSelection(codeInputField.getText().length());
    }
}
