/*
 * Immutable wrapper around one payment address string.
 */
package app.payments;

public class PaymentAddress {
    public final String address;

    public PaymentAddress(String address) {
        this.address = address;
    }
}
