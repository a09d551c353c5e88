package app.payments;

/** Masks a PIN field with bullets while keeping the typed text in the state. */
public class PasswordTextWatcher extends TextWatcherHub {
    public final PasswordState state;

    public PasswordTextWatcher(PasswordState state) {
        this.state = state;
    }
}
