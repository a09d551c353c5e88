/*
 * Controls the payment view's input field. A delete sends a backspace key-down event to the field,
 * and a selection array is applied to the field through ActivityHelper.
 */
package app.payments;

import android.view.KeyEvent;
import android.widget.EditText;

import com.brarevik.payments.ui.widget.PaymentView;

public class PaymentViewController implements PaymentInputController {
    public final PaymentView paymentView;

    public PaymentViewController(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    @Override
    public void onDelete() {
        EditText inputField = paymentView.input;
        NullChecks.requireNotNull(inputField);
        // Only a key-down event is sent; no matching key-up event follows.
        inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onSelection(int[] selections) {
        ActivityHelper.setSelection(paymentView.input, selections, 0);
    }
}
