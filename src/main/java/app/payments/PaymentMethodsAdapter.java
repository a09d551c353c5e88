/*
 * Builds list rows for payment methods, with a PaymentMethodRowBinder deciding each row's title,
 * badge and subtitle, and whether the default binding is replaced. getView reuses a passed-in row
 * and binds content through the binder or through IntentUtils.bindRow. It then applies title,
 * badge and subtitle.
 */
package app.payments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.R;
import com.brarevik.payments.ui.widget.PaymentMethodRow;

public class PaymentMethodsAdapter extends PaymentMethodsBaseAdapter {
    public PaymentMethodRowBinder binder;

    public PaymentMethodsAdapter(Context context, StringResolver stringResolver, PaymentBackend paymentBackend, PaymentMethodRowBinder paymentMethodRowBinder) {
        super(context, R.layout.payment_method_row, stringResolver, paymentBackend);
        this.binder = paymentMethodRowBinder;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PaymentMethodRow paymentMethodRow;
        if (view == null) {
            paymentMethodRow = new PaymentMethodRow(getContext());
        } else {
            // A recycled view is cast without a check, so convert views must be PaymentMethodRow
            // instances as created above.
            paymentMethodRow = (PaymentMethodRow) view;
        }
        PaymentContact paymentContact = (PaymentContact) items.get(position);
        // A null item returns the row unbound, so a recycled row keeps the previous item's
        // content.
        if (paymentContact != null) {
            PaymentMethodRowBinder paymentMethodRowBinder = this.binder;
            String rowTitle = paymentMethodRowBinder.getRowTitle(paymentContact);
            if (paymentMethodRowBinder.shouldBindCustomRow()) {
                paymentMethodRowBinder.bindCustomRow(paymentContact, paymentMethodRow);
            } else {
                IntentUtils.bindRow(paymentMethodRow, paymentContact);
            }
            // An empty or null title from the binder falls back to IntentUtils.resolveTitle; a
            // non-empty one, for example "Card A", is used as is.
            paymentMethodRow.title.setText(!TextUtils.isEmpty(rowTitle) ? rowTitle : IntentUtils.resolveTitle(this.resolver, this.backend, paymentContact));
            paymentMethodRow.setBadge(this.binder.getRowBadge(paymentContact));
            String rowSubtitle = this.binder.getRowSubtitle(paymentContact);
            // An empty subtitle takes no space; recycled rows make it visible again.
            if (TextUtils.isEmpty(rowSubtitle)) {
                paymentMethodRow.subtitle.setVisibility(View.GONE);
            } else {
                paymentMethodRow.subtitle.setText(rowSubtitle);
                paymentMethodRow.subtitle.setVisibility(View.VISIBLE);
            }
        }
        return paymentMethodRow;
    }
}
