/*
 * Accept button on the terms screen. It resets the terms status, replaces the button with a
 * progress view, starts the terms loader and sends the terms request marked as accepting.
 */
package app.payments;

import android.view.View;
import android.widget.Button;

import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentsTosActivity;

public final class TosAcceptOnClickListener implements View.OnClickListener {
    private final IndiaUpiPaymentsTosActivity activity;
    private final Button button;
    public TosAcceptOnClickListener(IndiaUpiPaymentsTosActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public final void onClick(View v) {
        IndiaUpiPaymentsTosActivity activity = this.activity;
        Button button = this.button;
        activity.tosController.tosStatus.reset();
        // GONE, so the button cannot be pressed again and takes no layout space.
        button.setVisibility(View.GONE);
        activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        activity.tosLoader.load(activity);
        TosRequest tosRequest = activity.tosRequest;
        // accepting is set on the activity's request object before send, so the sent request
        // carries it; TosAcceptedRunnable and TosDeclinedRunnable later set other flags on that
        // same object.
        tosRequest.accepting = true;
        activity.requestSender.send(tosRequest);
    }
}
