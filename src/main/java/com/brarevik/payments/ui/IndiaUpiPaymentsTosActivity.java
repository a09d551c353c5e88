/*
 * Terms-of-service screen for payments. TosAcceptOnClickListener is wired to the accept button,
 * and TosRequestSender does the server call for a request that is accepting. On success it records
 * the acceptance time and posts TosAcceptedRunnable; on a server error it stores the error and
 * posts TosDeclinedRunnable. In both cases it then posts showTosResult. That method hides
 * progress, clears the shared loading flag in TosStatus, and either moves on to payment settings
 * or shows a blocking error dialog.
 */
package com.brarevik.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import app.payments.DialogToastActivity;
import app.payments.PaymentDataCache;
import app.payments.PaymentNetworkError;
import app.payments.TosAcceptOnClickListener;
import app.payments.TosAcceptedRunnable;
import app.payments.TosDeclinedRunnable;
import app.payments.TosDismissOnClickListener;
import app.payments.TosRequest;
import com.brarevik.R;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.util.Log;

public class IndiaUpiPaymentsTosActivity extends DialogToastActivity {
    public final TosController tosController = new TosController();
    public final TosLoader tosLoader = new TosLoader();
    /**
     * The accepted and declined flags on this request pick showTosResult's branch; with neither
     * set, that method only hides the progress view and clears loading.
     */
    public final TosRequest tosRequest = new TosRequest();
    public final TosRequestSender requestSender = new TosRequestSender();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.india_upi_payments_tos);
        Button accept = findViewById(R.id.accept_button);
        accept.setOnClickListener(new TosAcceptOnClickListener(this, accept));
    }

    /**
     * Runs on the toast handler after the send attempt, so view changes here happen on that
     * handler's thread rather than the sender's.
     */
    void showTosResult() {
        findViewById(R.id.progress).setVisibility(View.GONE);
        tosController.tosStatus.loading = false;
        // accepted is tested first, so if both flags were set the settings screen would win over
        // the error dialog.
        if (tosRequest.accepted) {
            startActivity(new Intent(this, IndiaUpiPaymentSettingsActivity.class));
            // Finishing here takes the terms screen off the back stack once settings is open.
            finish();
        } else if (tosRequest.declined) {
            // The dialog is not cancelable, so only its OK button, through
            // TosDismissOnClickListener, can close it.
            new AlertDialog.Builder(this).setMessage(R.string.payment_tos_error)
                    .setPositiveButton(android.R.string.ok, new TosDismissOnClickListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Holds the single TosStatus that the loader, the sender and showTosResult all read or write.
     */
    public static class TosController {
        public final TosStatus tosStatus = new TosStatus();
    }

    /** The state of the current request: loading, or the error it ended with. */
    public static class TosStatus {
        public boolean loading;
        public PaymentNetworkError error;

        /**
         * Puts the status back to idle: not loading and no error.
         */
        public void reset() {
            loading = false;
            error = null;
        }
    }

    public static class TosLoader {
        /**
         * Only raises the loading flag; it sends nothing and does not touch the request.
         */
        public void load(IndiaUpiPaymentsTosActivity activity) {
            activity.tosController.tosStatus.loading = true;
        }
    }

    /** Sends the answer; on acceptance the account's start time is kept. */
    public class TosRequestSender {
        /**
         * A request that is not accepting returns at once and posts nothing, so showTosResult does
         * not run and the progress view stays as it was.
         */
        public void send(TosRequest request) {
            if (!request.accepting) {
                return;
            }
            try {
                PaymentsServer.getInstance().acceptTos();
                // The time is taken from System.currentTimeMillis after the server call returns,
                // and apply writes it to the preferences asynchronously.
                new PaymentDataCache(IndiaUpiPaymentsTosActivity.this).getSharedPreferences().edit()
                        .putLong("payments_tos_accepted_time", System.currentTimeMillis()).apply();
                toastHandler.handler.post(new TosAcceptedRunnable(IndiaUpiPaymentsTosActivity.this));
            } catch (PaymentsServer.Error e) {
                Log.w("PAY: IndiaUpiPaymentsTosActivity accept error " + e.code);
                // Keeps the server's error code so it can be read after the declined runnable
                // runs.
                tosController.tosStatus.error = new PaymentNetworkError(e.code);
                toastHandler.handler.post(new TosDeclinedRunnable(IndiaUpiPaymentsTosActivity.this));
            }
            // Posted on both the success and the error path, after the outcome runnable, so the
            // result screen always follows an accepting request.
            toastHandler.handler.post(IndiaUpiPaymentsTosActivity.this::showTosResult);
        }
    }
}
