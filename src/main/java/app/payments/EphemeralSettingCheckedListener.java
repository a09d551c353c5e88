/*
 * When a radio button is checked, stores that button's tag as the activity's selected duration.
 * Every button in the group must carry an Integer tag, since any other tag type makes the cast
 * throw ClassCastException.
 */
package app.payments;

import android.widget.RadioGroup;

import com.brarevik.ChangeEphemeralSettingActivity;

public final class EphemeralSettingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final ChangeEphemeralSettingActivity activity;

    public EphemeralSettingCheckedListener(ChangeEphemeralSettingActivity changeEphemeralSettingActivity) {
        this.activity = changeEphemeralSettingActivity;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.activity.selectedDuration = (Integer) TransitionUtils.requireViewById(radioGroup, checkedId).getTag();
    }
}
