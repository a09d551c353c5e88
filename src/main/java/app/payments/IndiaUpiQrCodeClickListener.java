/*
 * On action, copies the current text of the QR code view's input field into its view model's
 * inputText value, so that value's observers receive what the user typed.
 */
package app.payments;

import com.brarevik.payments.ui.widget.IndiaUpiDisplaySecureQrCodeView;

public final class IndiaUpiQrCodeClickListener implements QrCodeCallback {
    private final IndiaUpiDisplaySecureQrCodeView qrCodeView;

    public IndiaUpiQrCodeClickListener(IndiaUpiDisplaySecureQrCodeView indiaUpiDisplaySecureQrCodeView) {
        this.qrCodeView = indiaUpiDisplaySecureQrCodeView;
    }

    @Override
    public final void onAction() {
        IndiaUpiDisplaySecureQrCodeView view = this.qrCodeView;
        String text = view.inputView.getText().toString();
        view.viewModel.inputText.setValue(text);
    }
}
