/*
 * Long-press handler that opens the status menu for the pressed row of the my-statuses list.
 */
package app.payments;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.status.playback.MyStatusesActivity;

public final class StatusLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MyStatusesActivity activity;

    public StatusLongClickListener(MyStatusesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        MyStatusesActivity activity = this.activity;
        // Positions at or beyond the adapter's item count return false, so the long press is not
        // consumed.
        if (position >= activity.adapter.getCount()) {
            return false;
        }
        activity.showStatusMenu((Protocol) activity.adapter.items.get(position), view);
        return true;
    }
}
