/*
 * Builder that edits a copied PaymentTransactionInfo; setRawJid copies on write, sets rawJid and
 * marks bit 0x1.
 */
package app.payments;

public class PaymentTransactionInfoBuilder extends ProtoBuilder {
    public PaymentTransactionInfoBuilder(ProtoMessage instance) {
        super(instance);
    }

    public void setRawJid(String value) {
        copyOnWrite();
        ((PaymentTransactionInfo) instance).rawJid = value;
        instance.bitField |= 1;
    }
}
