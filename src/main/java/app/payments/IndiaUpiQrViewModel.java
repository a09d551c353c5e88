package app.payments;

/** The amount the user typed for their UPI QR code. */
public class IndiaUpiQrViewModel extends BaseViewModel {
    public final LiveValue inputText = new LiveValue();
}
