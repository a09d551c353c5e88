/*
 * Task that records, on the terms activity's request object, that the terms were declined.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentsTosActivity;

public final class TosDeclinedRunnable implements Runnable {
    private final IndiaUpiPaymentsTosActivity activity;
    public TosDeclinedRunnable(IndiaUpiPaymentsTosActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Only declined is set here; accepted and accepting keep their current values.
        this.activity.tosRequest.declined = true;
    }
}
