/*
 * Ties a FragmentHelperBase to one PaymentMethodsListPickerFragment, fixed at construction and
 * kept in a public final field.
 */
package app.payments;

import com.brarevik.payments.ui.PaymentMethodsListPickerFragment;

public class PaymentMethodsPickerHelper extends FragmentHelperBase {
    public final PaymentMethodsListPickerFragment fragment;

    public PaymentMethodsPickerHelper(PaymentMethodsListPickerFragment paymentMethodsListPickerFragment) {
        this.fragment = paymentMethodsListPickerFragment;
    }
}
