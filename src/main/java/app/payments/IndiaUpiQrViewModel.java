/*
 * View model that holds one observable LiveValue for the input text.
 */
package app.payments;

public class IndiaUpiQrViewModel extends BaseViewModel {
    public final LiveValue inputText = new LiveValue();
}
