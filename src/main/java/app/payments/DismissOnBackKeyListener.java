/*
 * Ties a dialog's back key to its host Activity: releasing back finishes the activity rather than
 * leaving the dialog's own handling.
 */
package app.payments;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    private final Activity activity;

    public DismissOnBackKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        // Finishes only on back-key release; other keys pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        this.activity.finish();
        // Returning true consumes the release, so the dialog does not also act on it.
        return true;
    }
}
