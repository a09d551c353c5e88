/*
 * Handles a long press on a call row by handing the call group, row view and row tag to the calls
 * fragment.
 */
package app.payments;

import android.view.View;

import com.brarevik.CallsFragment;
import com.whatsapp.util.Log;

public final class CallLongClickListener implements View.OnLongClickListener {
    private final CallRowHolder holder;
    private final CallGroup callGroup;

    public CallLongClickListener(CallRowHolder callRowHolder, CallGroup callGroup) {
        this.holder = callRowHolder;
        this.callGroup = callGroup;
    }

    public final boolean onLongClick(View view) {
        CallsFragment callsFragment = holder.callsFragment;
        // When the fragment's longClickEnabled flag is off, the press is logged and dropped; both
        // paths return true, so the long press is always reported as consumed.
        if (!callsFragment.longClickEnabled) {
            Log.i("callsfragment/fillcallgroupview/longclicklistener Ignoring long click");
            return true;
        }
        callsFragment.onCallGroupLongClick(callGroup, holder.rowView, holder.rowTag);
        return true;
    }
}
