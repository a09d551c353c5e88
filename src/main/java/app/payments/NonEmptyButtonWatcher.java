package app.payments;

import android.view.View;

/** Enables a button while the field is not empty. */
public class NonEmptyButtonWatcher extends TextWatcherHub {
    public final View button;

    public NonEmptyButtonWatcher(View button) {
        this.button = button;
    }
}
