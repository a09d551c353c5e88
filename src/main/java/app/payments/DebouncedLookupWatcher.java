package app.payments;

import android.view.View;

/** Runs its search controller's search 500 ms after the last edit, showing the clear button while there is text. */
public class DebouncedLookupWatcher extends TextWatcherHub {
    public final SearchController owner;
    public final View clearButton;
    public Runnable pendingRunnable;

    public DebouncedLookupWatcher(SearchController owner, View clearButton) {
        this.owner = owner;
        this.clearButton = clearButton;
    }
}
