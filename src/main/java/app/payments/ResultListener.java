package app.payments;

/** Hears what the user picked. */
public interface ResultListener {
    void onResult(PaymentResultHolder result);
}
