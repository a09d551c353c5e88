package app.payments;

/** Hears the answer chosen for a transaction whose status could not be shown. */
public interface PaymentChoiceCallback {
    void onSelected(String value);
}
