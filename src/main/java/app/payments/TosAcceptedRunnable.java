/*
 * Task that records, on the terms activity's request object, that the terms were accepted.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentsTosActivity;

public final class TosAcceptedRunnable implements Runnable {
    private final IndiaUpiPaymentsTosActivity activity;
    public TosAcceptedRunnable(IndiaUpiPaymentsTosActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Only accepted is set here; declined and accepting keep their current values.
        this.activity.tosRequest.accepted = true;
    }
}
