package app.payments;

import android.view.View;

/** Enables a send button while the text is not blank. */
public class SendButtonWatcher extends TextWatcherHub {
    public final View button;

    public SendButtonWatcher(View button) {
        this.button = button;
    }
}
