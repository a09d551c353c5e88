/*
 * Reapplies the field's current code by passing getCode back into setCode, then tells the
 * presenter the code was updated, in that order.
 */
package app.payments;

import com.brarevik.CodeInputField;

public final class CodeInputRefreshRunnable implements Runnable {
    private final CodeInputPresenter presenter;

    public CodeInputRefreshRunnable(CodeInputPresenter codeInputPresenter) {
        this.presenter = codeInputPresenter;
    }

    public final void run() {
        CodeInputField codeInputField = presenter.codeInputField;
        codeInputField.setCode(codeInputField.getCode());
        presenter.onCodeUpdated();
    }
}
