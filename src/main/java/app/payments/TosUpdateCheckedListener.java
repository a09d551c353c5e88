/*
 * Any change to the bound check box asks the terms update screen to refresh its accept button. The
 * new checked value is ignored here, so the activity must read the box state itself.
 */
package app.payments;

import android.widget.CompoundButton;

import com.brarevik.TosUpdateActivity;

public final class TosUpdateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final TosUpdateActivity activity;

    public TosUpdateCheckedListener(TosUpdateActivity tosUpdateActivity) {
        this.activity = tosUpdateActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.refreshAcceptButton();
    }
}
