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
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        MyStatusesActivity activity2 = this.activity;
        // A position past the adapter items leaves the long click unconsumed and shows no menu.
        if (i >= activity2.adapter.getCount()) {
            return false;
        }
        activity2.showStatusMenu((Protocol) activity2.adapter.items.get(i), view);
        return true;
    }
}
