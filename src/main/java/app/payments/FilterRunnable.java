/*
 * Runs a debounced search: it clears the watcher's pending runnable, then passes the query text to
 * the owner's search.
 */
package app.payments;

public final class FilterRunnable implements Runnable {
    private final DebouncedFilterWatcher watcher;
    private final CharSequence query;

    public FilterRunnable(DebouncedFilterWatcher watcher, CharSequence query) {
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
