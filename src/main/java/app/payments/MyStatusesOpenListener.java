/*
 * Opens the user's own statuses screen from the statuses list. Before launching, it clears the
 * pending-reload flag and marks the visit as coming from the status list, but only when a
 * my-status state exists. A null state skips that step and still launches.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.StatusesFragment;
import com.brarevik.status.playback.MyStatusesActivity;

public final class MyStatusesOpenListener implements View.OnClickListener {
    private final StatusesFragmentHolder holder;

    public MyStatusesOpenListener(StatusesFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        StatusesFragment statusesFragment = this.holder.fragment;
        MyStatusesState state = statusesFragment.myStatusesHolder.myState;
        if (state != null) {
            state.pendingReload = false;
            state.fromStatusList = true;
        }
        Intent intent = new Intent(statusesFragment.getContext(), MyStatusesActivity.class);
        statusesFragment.startActivity(intent);
    }
}
