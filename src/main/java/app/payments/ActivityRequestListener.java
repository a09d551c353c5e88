package app.payments;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Only removes dialog 115 from the activity and starts nothing else.
 */
public final class ActivityRequestListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ActivityRequestListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper.removeDialog(this.activity, 115);
    }
}
