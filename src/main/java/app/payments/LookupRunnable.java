/*
 * Runs a debounced lookup: it clears the watcher's pending runnable, then passes the query text to
 * the owner's search.
 */
package app.payments;

public final class LookupRunnable implements Runnable {
    private final DebouncedLookupWatcher watcher;
    private final CharSequence query;

    public LookupRunnable(DebouncedLookupWatcher watcher, CharSequence query) {
        this.watcher = watcher;
        this.query = query;
    }

    @Override
    public void run() {
        // Cleared first, so the watcher sees nothing pending while the search runs.
        watcher.pendingRunnable = null;
        watcher.owner.search(query.toString());
    }
}
