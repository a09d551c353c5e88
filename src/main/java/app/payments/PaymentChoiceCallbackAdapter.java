/*
 * When a choice is made, replaces the presenter's rows with one button row at position 401 wired
 * to RetryClickListener, then clears loading. The chosen value is not used, and the controller
 * must be a PaymentDetailsPresenter for the cast to succeed.
 */
package app.payments;

import java.util.ArrayList;

public final class PaymentChoiceCallbackAdapter implements PaymentChoiceCallback {
    private final PaymentFlowController presenter;

    public PaymentChoiceCallbackAdapter(PaymentFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSelected(String value) {
        PaymentFlowController flowController = this.presenter;
        ArrayList rows = new ArrayList();
        rows.add(new PaymentButtonRow(401, new RetryClickListener(flowController)));
        ((PaymentDetailsPresenter) flowController).rows.setValue(rows);
        flowController.setLoading(false);
    }
}
