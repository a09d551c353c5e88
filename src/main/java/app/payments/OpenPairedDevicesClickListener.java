/*
 * Dialog button listener that opens PairedDevicesActivity from the activity it was built with,
 * using an explicit intent; the button index is ignored.
 */
package app.payments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.PairedDevicesActivity;

public final class OpenPairedDevicesClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public OpenPairedDevicesClickListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, PairedDevicesActivity.class));
    }
}
