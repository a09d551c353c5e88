/*
 * Interface for a component that exposes its ListView.
 */
package app.payments;

import android.widget.ListView;

public interface ListHost {
    ListView getListView();
}
