/*
 * Holds a SearchController and the pending search runnable, which DelayedSearchRunnable sets back
 * to null when it runs.
 */
package app.payments;

public class DelayedSearchWatcher extends TextWatcherHub {
    public final SearchController owner;
    public Runnable pendingRunnable;

    public DelayedSearchWatcher(SearchController owner) {
        this.owner = owner;
    }
}
