/*
 * Text watcher that keeps a reference to a button view.
 */
package app.payments;

import android.view.View;

public class NonEmptyButtonWatcher extends TextWatcherHub {
    public final View button;

    public NonEmptyButtonWatcher(View button) {
        this.button = button;
    }
}
