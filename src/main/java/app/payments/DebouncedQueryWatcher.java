/*
 * Carries a SearchController, a clear button view and a settable pending runnable, which starts as
 * null; it contains no text handling of its own.
 */
package app.payments;

import android.view.View;

public class DebouncedQueryWatcher extends TextWatcherHub {
    public final SearchController owner;
    public final View clearButton;
    public Runnable pendingRunnable;

    public DebouncedQueryWatcher(SearchController owner, View clearButton) {
        this.owner = owner;
        this.clearButton = clearButton;
    }
}
