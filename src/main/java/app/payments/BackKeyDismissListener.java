/*
 * Key handler for a dialog over the transaction details activity: the back key closes both the
 * dialog and the activity, and any other key is left unhandled.
 */
package app.payments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brarevik.payments.ui.IndiaUpiPaymentTransactionDetailsActivity;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    private final IndiaUpiPaymentTransactionDetailsActivity activity;
    public BackKeyDismissListener(IndiaUpiPaymentTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled;
        // Returning true consumes the back press, so the dialog's own back handling does not run
        // as well; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.finish();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
