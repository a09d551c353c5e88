/*
 * Text watcher bound to the PasswordState that registers it.
 */
package app.payments;

public class PasswordTextWatcher extends TextWatcherHub {
    public final PasswordState state;

    public PasswordTextWatcher(PasswordState state) {
        this.state = state;
    }
}
