/*
 * Button for dialog 12 that opens the reset-PIN screen for the current payment contact, then
 * clears payment state and finishes the payment screen.
 */
package app.payments;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.brarevik.payments.ui.IndiaUpiResetPinActivity;

public final class ResetPinRetryOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public ResetPinRetryOnClickListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Same flow as ResetPinOnClickListener but removes dialog 12 instead of 11; keep both in step.
     */
    public final void onClick(DialogInterface dialog, int i) {
        IndiaUpiPaymentActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, 12);
        Intent intent = new Intent(activity, IndiaUpiResetPinActivity.class);
        // Uses the same extra key as ResetPinOnClickListener, and the contact is read into the
        // intent before clearPaymentState runs.
        intent.putExtra("extra_bank_account", activity.paymentContact);
        activity.startActivity(intent);
        activity.clearPaymentState();
        activity.finish();
    }
}
