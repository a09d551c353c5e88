/*
 * On click, puts the payment flow into its loading state first, so the view refresh that follows
 * already sees loading as true.
 */
package app.payments;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    private final PaymentFlowController presenter;

    public RetryClickListener(PaymentFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.setLoading(true);
        presenter.refreshView();
    }
}
