/*
 * Deferred search step that clears the watcher's pending slot and then runs the owner's search.
 * The query's text is read when this runs, not when it is created, so a mutable CharSequence gives
 * its contents at that moment.
 */
package app.payments;

public final class DelayedSearchRunnable implements Runnable {
    private final DelayedSearchWatcher watcher;
    private final CharSequence query;

    public DelayedSearchRunnable(DelayedSearchWatcher watcher, CharSequence query) {
        this.watcher = watcher;
        this.query = query;
    }

    @Override
    public void run() {
        // Cleared before searching, so the slot is already null while search runs, even if search
        // throws.
        watcher.pendingRunnable = null;
        watcher.owner.search(query.toString());
    }
}
