/*
 * Button for dialog 11 that opens the reset-PIN screen for the current payment contact, then
 * clears payment state and ends the payment screen.
 */
package app.payments;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.brarevik.payments.ui.IndiaUpiResetPinActivity;

public final class ResetPinOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public ResetPinOnClickListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 11, opens the reset-PIN screen for the chosen bank account, then clears state
     * and closes this screen.
     */
    public final void onClick(DialogInterface dialog, int i) {
        IndiaUpiPaymentActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 11);
        // The intent is built and started before clearPaymentState runs, so it captures the
        // payment contact as it stands when the button is pressed.
        Intent intent = new Intent(activity, IndiaUpiResetPinActivity.class);
        // The payment contact is passed to the started screen under the key extra_bank_account.
        intent.putExtra("extra_bank_account", activity.paymentContact);
        activity.startActivity(intent);
        activity.clearPaymentState();
        activity.finish();
    }
}
