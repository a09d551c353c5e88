/*
 * Close control for the system status screen: a click finishes the captured SystemStatusActivity,
 * leaving the screen beneath it.
 */
package app.payments;

import android.view.View;

import com.brarevik.SystemStatusActivity;

public final class SystemStatusCloseClickListener implements View.OnClickListener {
    private final SystemStatusActivity activity;

    public SystemStatusCloseClickListener(SystemStatusActivity systemStatusActivity) {
        this.activity = systemStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
