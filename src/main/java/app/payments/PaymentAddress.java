package app.payments;

/** The payment address (VPA) a payment went through. */
public class PaymentAddress {
    public final String address;

    public PaymentAddress(String address) {
        this.address = address;
    }
}
