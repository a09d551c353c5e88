/*
 * Shared, stateless button listener that simply dismisses whichever dialog was clicked, whatever
 * the button.
 */
package app.payments;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private DismissDialogClickListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
