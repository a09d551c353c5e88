package app.payments;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    private final Activity activity;

    public DismissOnBackKeyListener(Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Finishes only on back-key release (4 is KEYCODE_BACK, 1 is ACTION_UP); other keys pass
        // through.
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        this.activity.finish();
        return true;
    }
}
