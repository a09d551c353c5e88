/*
 * Lets any view toggle a switch. Each click flips the switch's checked state, which also fires the
 * switch's own change listener if one is set.
 */
package app.payments;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchToggleListener implements View.OnClickListener {
    private final SwitchCompat switchView;

    public SwitchToggleListener(SwitchCompat switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        this.switchView.setChecked(!this.switchView.isChecked());
    }
}
