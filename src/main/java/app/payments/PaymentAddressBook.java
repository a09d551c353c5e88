/*
 * Holds the payment database it is given.
 */
package app.payments;

public class PaymentAddressBook {
    public final PaymentDatabase database;

    public PaymentAddressBook(PaymentDatabase database) {
        this.database = database;
    }
}
