/*
 * A query listener whose methods all default to returning false, which for the platform callbacks
 * leaves the SearchView to its default handling; implementers override only the methods they need.
 */
package app.payments;

public interface SearchListener extends android.widget.SearchView.OnQueryTextListener {
    default boolean onQueryTextChange(String query) {
        return false;
    }

    default boolean onQueryTextSubmit(String query) {
        return false;
    }

    default boolean onQueryChanged(String query) {
        return false;
    }

    default boolean onQuerySubmitted(String query) {
        return false;
    }
}
