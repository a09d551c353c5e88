package app.payments;

import com.brarevik.CodeInputField;

public final class CodeInputRefreshRunnable implements Runnable {
    private final CodeInputPresenter presenter;

    public CodeInputRefreshRunnable(CodeInputPresenter codeInputPresenter) {
        this.presenter = codeInputPresenter;
    }

    public final void run() {
        CodeInputPresenter codeInputPresenter = this.presenter;
        CodeInputField codeInputField = codeInputPresenter.codeInputField;
        codeInputField.setCode(codeInputField.getCode());
        codeInputPresenter.onCodeUpdated();
    }
}
