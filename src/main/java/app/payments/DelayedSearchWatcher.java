package app.payments;

/**
 * Runs its search controller's search 500 ms after the last edit.
 */
public class DelayedSearchWatcher extends TextWatcherHub {
    public final SearchController owner;
    /** The search waiting for its 500 ms, null when none waits. */
    public Runnable pendingRunnable;

    public DelayedSearchWatcher(SearchController owner) {
        this.owner = owner;
    }
}
