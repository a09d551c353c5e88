package app.payments;

import android.widget.ListView;

/** A screen showing its content in a list. */
public interface ListHost {
    ListView getListView();
}
