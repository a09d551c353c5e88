/*
 * Watches a code input field and submits the code to the verification screen once it reaches full
 * length. The constructor registers itself as the field's text watcher and posts a
 * CodeInputRefreshRunnable to the field. Each later text change that leaves the field unrendered
 * posts another one, so the work happens after the watcher callback returns. onCodeUpdated is the
 * point where the current code is checked.
 */
package app.payments;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarevik.CodeInputField;
import com.brarevik.registration.VerifyCode;

public class CodeInputPresenter implements TextWatcher {
    public final CodeInputField codeInputField;
    private final VerifyCode screen;

    public CodeInputPresenter(CodeInputField codeInputField, VerifyCode screen) {
        this.codeInputField = codeInputField;
        this.screen = screen;
        codeInputField.addTextChangedListener(this);
        codeInputField.post(new CodeInputRefreshRunnable(this));
    }

    public void onCodeUpdated() {
        String code = codeInputField.getCode();
        // Only an exact length match calls verify; a shorter code waits for more input.
        if (code.length() == CodeInputField.CODE_LENGTH) {
            screen.verify(code);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-rendering from inside the watcher would change the text under it, so it is posted.
        if (!codeInputField.isRendered()) {
            codeInputField.post(new CodeInputRefreshRunnable(this));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
