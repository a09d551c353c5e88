/*
 * Adds a failed-payment prompt to the transaction details screen. After the base class has built
 * its presenter, the transaction is looked up by id. If its status text is the failed string, a
 * dialog offers to show the error.
 */
package com.brarevik.payments.ui;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import app.payments.BackKeyDismissListener;
import app.payments.PaymentDatabase;
import app.payments.PaymentDetailsPresenter;
import app.payments.PaymentTransaction;
import app.payments.ShowErrorOnClickListener;
import app.payments.TransactionLabelFormatter;
import com.brarevik.R;

public class IndiaUpiPaymentTransactionDetailsActivity extends PaymentTransactionDetailsListActivity {
    public PaymentDetailsPresenter eventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate assigns presenter, so this copy must come after super.onCreate; any
        // earlier and eventHandler would stay null.
        eventHandler = presenter;
        // Returns null when the database has no row for the id, which skips the dialog below.
        PaymentTransaction transaction = PaymentDatabase.getInstance(this).getTransaction(presenter.transactionRef.transactionId);
        // getStatusText returns a string resource id, so the status is compared by id, not by
        // text.
        if (transaction != null && TransactionLabelFormatter.getStatusText(transaction) == R.string.payment_status_failed) {
            new AlertDialog.Builder(this).setMessage(R.string.payment_failed_dialog)
                    .setPositiveButton(R.string.payment_show_error, new ShowErrorOnClickListener(this))
                    .setOnKeyListener(new BackKeyDismissListener(this))
                    .show();
        }
    }
}
