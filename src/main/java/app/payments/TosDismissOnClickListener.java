package app.payments;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarevik.payments.ui.IndiaUpiPaymentsTosActivity;

public final class TosDismissOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentsTosActivity activity;
    public TosDismissOnClickListener(IndiaUpiPaymentsTosActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog and closes the ToS screen, removing no dialog by id.
     */
    public final void onClick(DialogInterface dialog, int i) {
        Activity activity = this.activity;
        dialog.dismiss();
        activity.finish();
    }
}
