/*
 * Runs a delayed search: the watcher schedules it, and when it fires it searches with the query it
 * captured.
 */
package app.payments;

public final class QueryRunnable implements Runnable {
    private final DebouncedQueryWatcher watcher;
    private final CharSequence query;

    public QueryRunnable(DebouncedQueryWatcher watcher, CharSequence query) {
        this.watcher = watcher;
        this.query = query;
    }

    @Override
    public void run() {
        // Clears the watcher's pending reference first, so the watcher no longer holds a task that
        // has already run.
        watcher.pendingRunnable = null;
        watcher.owner.search(query.toString());
    }
}
