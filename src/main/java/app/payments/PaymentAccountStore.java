/*
 * Base payment activity that loads account info when it is created and shows PIN sheets and simple
 * dialogs.
 */
package app.payments;

import android.app.AlertDialog;
import android.os.Bundle;

import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;

public class PaymentAccountStore extends DialogToastActivity {
    public PaymentAccountInfo accountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The terms acceptance time from payment preferences, or 0 when it was never stored.
        accountInfo = new PaymentAccountInfo(new PaymentDataCache(this).getSharedPreferences().getLong("payments_tos_accepted_time", 0L));
    }

    public void showPinFragment(PinBottomSheetDialogFragment fragment) {
        fragment.show(getSupportFragmentManager(), "pin_sheet");
    }

    public void showMessage(int titleId, int messageId) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(titleId).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
    }
}
