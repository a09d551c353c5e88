/*
 * Forwards each search straight to its listener; the public handler is bound to the main looper,
 * so work posted to it runs on the main thread.
 */
package app.payments;

import android.os.Handler;
import android.os.Looper;

public class SearchController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final SearchListener listener;

    public SearchController(SearchListener listener) {
        this.listener = listener;
    }

    public void search(String query) {
        listener.onSearch(query);
    }

    /** Runs a search for a query. */
    public interface SearchListener {
        void onSearch(String query);
    }
}
