package app.payments;

/** Runs its search controller's search 500 ms after the last edit. */
public class DelayedSearchWatcher extends TextWatcherHub {
    public final SearchController owner;
    public Runnable pendingRunnable;

    public DelayedSearchWatcher(SearchController owner) {
        this.owner = owner;
    }
}
