/*
 * TextWatcherHub subtype that keeps a reference to the payment view given at construction.
 */
package app.payments;

import com.brarevik.payments.ui.widget.PaymentView;

public class PaymentViewHolderAdapter extends TextWatcherHub {
    public final PaymentView paymentView;

    public PaymentViewHolderAdapter(PaymentView paymentView) {
        this.paymentView = paymentView;
    }
}
