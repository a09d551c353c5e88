package app.payments;

/** Hears that the method at a position changed on the server; a null error means success. */
public interface PaymentMethodUpdateListener {
    void onMethodUpdated(int position, PaymentNetworkError error);
}
