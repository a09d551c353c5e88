/*
 * Row view for one payment transaction in the history list. The child views are looked up only
 * once XML inflation has finished, so bind() must not be called before then. bind() fills the
 * title and subtitle from the history activity's label formatter, formats the amount and date, and
 * shows a pending marker. It also makes a tap open the UPI details screen for that transaction.
 */
package com.brarevik.payments.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.payments.PaymentAmountFormatter;
import app.payments.PaymentConfig;
import app.payments.PaymentTransaction;
import com.brarevik.R;
import com.brarevik.TextEmojiLabel;
import com.brarevik.payments.ui.IndiaUpiPaymentTransactionDetailsActivity;
import com.brarevik.payments.ui.PaymentTransactionHistoryActivity;
import java.text.DateFormat;

public class PaymentTransactionRow extends LinearLayout {
    public TextEmojiLabel titleLabel;
    public TextEmojiLabel subtitleLabel;
    public TextEmojiLabel amountText;
    public View statusView;
    public View divider;
    public TextView dateText;

    public PaymentTransactionRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The fields stay null until this runs, so the row only works when it is inflated from a
        // layout that contains these ids.
        super.onFinishInflate();
        titleLabel = findViewById(R.id.title);
        subtitleLabel = findViewById(R.id.subtitle);
        amountText = findViewById(R.id.amount);
        statusView = findViewById(R.id.status_icon);
        divider = findViewById(R.id.divider);
        dateText = findViewById(R.id.date);
    }

    /**
     * Each call overwrites every bound view and the click listener, so a reused row keeps nothing
     * from the transaction it showed before.
     */
    public void bind(final PaymentTransaction transaction, final PaymentTransactionHistoryActivity activity) {
        titleLabel.setText(activity.labelFormatter.formatTitle(transaction));
        subtitleLabel.setText(activity.labelFormatter.formatSubtitle(transaction));
        amountText.setText(new PaymentAmountFormatter(PaymentConfig.INSTANCE).format(transaction.amount));
        // The status icon marks a transaction that is still pending; it is hidden once the
        // transaction is final.
        statusView.setVisibility(transaction.isFinal ? GONE : VISIBLE);
        // Uses the medium date style of the device's default locale, with no time of day.
        dateText.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(transaction.timestamp));
        // Only the transaction id is passed to the details screen, under the extra key
        // transaction_id.
        setOnClickListener(v -> activity.startActivity(new Intent(activity, IndiaUpiPaymentTransactionDetailsActivity.class)
                .putExtra("transaction_id", transaction.transactionId)));
    }
}
