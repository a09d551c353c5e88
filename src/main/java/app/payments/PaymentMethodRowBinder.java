/*
 * Lets a screen customise payment method rows, either with a custom bind in place of the default
 * or with per-row subtitle text.
 */
package app.payments;

import com.brarevik.payments.ui.widget.PaymentMethodRow;

public interface PaymentMethodRowBinder extends BaseRowBinder {
    void bindCustomRow(PaymentContact paymentContact, PaymentMethodRow paymentMethodRow);

    String getRowSubtitle(PaymentContact paymentContact);

    boolean shouldBindCustomRow();
}
