/*
 * Generic exit button that takes its dialog id at construction, so one class can close the screen
 * from any dialog on a BaseActivity.
 */
package app.payments;

import android.content.DialogInterface;

public final class ExitOnClickListenerWithCode implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    private final int code;
    public ExitOnClickListenerWithCode(BaseActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * Button form of ExitOnCancelListenerWithCode: removes the given dialog, clears payment state,
     * then finishes.
     */
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, this.code);
        // State is cleared before finish, so it is already reset when the activity goes away; this
        // is the same order the fixed-id exit listeners use.
        activity.clearPaymentState();
        activity.finish();
    }
}
