/*
 * A text watcher hub that keeps a reference to a send button view.
 */
package app.payments;

import android.view.View;

public class SendButtonWatcher extends TextWatcherHub {
    public final View button;

    public SendButtonWatcher(View button) {
        this.button = button;
    }
}
