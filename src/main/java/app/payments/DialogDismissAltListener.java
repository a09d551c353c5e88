/*
 * Shared click handler that only dismisses whichever dialog fired it, so its single INSTANCE can
 * serve any number of dialogs.
 */
package app.payments;

import android.content.DialogInterface;

public final class DialogDismissAltListener implements DialogInterface.OnClickListener {
    public static final DialogDismissAltListener INSTANCE = new DialogDismissAltListener();

    private DialogDismissAltListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
