/*
 * Button handler that closes the activity's managed dialog and then hands the link to an external
 * viewer.
 */
package app.payments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Removes dialog 115, then opens the holder's URI with any app that handles ACTION_VIEW.
 */
public final class ViewLinkDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final LinkProvider linkHolder;

    public ViewLinkDialogListener(Activity activity, LinkProvider linkHolder) {
        this.activity = activity;
        this.linkHolder = linkHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        LinkProvider holder = this.linkHolder;
        ActivityHelper.removeDialog(activity, 115);
        // No package or component is set, so the system resolves a viewer; with none installed,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URI is read from the provider at click time, not when the listener is created.
        intent.setData(holder.getUri());
        activity.startActivity(intent);
    }
}
