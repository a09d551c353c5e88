/*
 * Ends the send loading state on every result. It then posts event 4 when a network error came
 * back, and otherwise lets the view model handle success.
 */
package app.payments;

public final class PaymentSendCallback implements PaymentSendResultCallback {
    private final PaymentSendViewModel viewModel;

    public PaymentSendCallback(PaymentSendViewModel paymentSendViewModel) {
        this.viewModel = paymentSendViewModel;
    }

    @Override
    public final void onResult(PaymentNetworkError paymentNetworkError) {
        PaymentSendViewModel model = this.viewModel;
        model.loading.setValue(false);
        if (paymentNetworkError != null) {
            model.events.setValue(new PaymentSendEvent(4));
            return;
        }
        model.handleSuccess();
    }
}
