package app.payments;

/**
 * A payment method of the user: a bank account (type 1) or a card (type 2), known to the server
 * by its credential id.
 */
public class PaymentContact {
    public String credentialId;
    public int type;
    public String accountName;
    public String lastFour;
    public boolean isDefault;
    public boolean verified;
    public String verifyUrl;
}
