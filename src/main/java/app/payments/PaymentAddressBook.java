package app.payments;

/** The counterparties the user paid or was paid by, as stored with the transactions. */
public class PaymentAddressBook {
    public final PaymentDatabase database;

    public PaymentAddressBook(PaymentDatabase database) {
        this.database = database;
    }
}
