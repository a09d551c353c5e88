/*
 * Placeholder view for a transaction that is still loading. It has no drawing code of its own;
 * bind only sets an accessibility description built from the transaction id.
 */
package com.brarevik.payments.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import app.payments.PaymentTransaction;
import com.brarevik.R;

public class PaymentInteropShimmerRow extends View {
    public PaymentInteropShimmerRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(PaymentTransaction transaction) {
        setContentDescription(getContext().getString(R.string.payment_transaction_loading, transaction.transactionId));
    }
}
